// Stand-in for Realm Java's io.realm.annotations.RealmField (Realm's native library does not load on a JVM).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The name a field is stored and queried under, when it differs from the Java field name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RealmField {

    /** The stored name (same as {@link #name()}). */
    String value() default "";

    /** The stored name (same as {@link #value()}). */
    String name() default "";
}

// Stand-in for Realm Java's io.realm.RealmObject (Realm's native library does not load on a JVM).
package io.realm;

import java.io.Serializable;

/**
 * Base of the stored model classes. An object is managed once a {@link Realm} holds it: the
 * managed instance is the stored one, so its setters change the stored data (written at commit).
 */
public abstract class RealmObject implements Serializable {

    /** The Realm holding this object, or null while it is unmanaged or deleted. */
    transient Realm realm;

    /** Removes this object from the Realm holding it. */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object is not managed by Realm or was deleted.");
        }
        realm.remove(this);
    }
}

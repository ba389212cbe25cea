// Stand-in for Realm Java's io.realm.exceptions.RealmFileException (Realm's native library does not load on a JVM).
package io.realm.exceptions;

/** Thrown when a Realm file can't be read or written. */
public class RealmFileException extends RuntimeException {

    public RealmFileException(String message, Throwable cause) {
        super(message, cause);
    }
}

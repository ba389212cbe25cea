// Stand-in for Realm Java's io.realm.RealmConfiguration (Realm's native library does not load on a JVM).
package io.realm;

/** Names the Realm file to open; the file lives in the app's files directory. */
public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    String getRealmFileName() {
        return name;
    }

    /** Builds a configuration; without a name the file is "default.realm". */
    public static class Builder {

        private String name = "default.realm";

        public Builder name(String name) {
            // Keeps null as given; Realm's Builder throws IllegalArgumentException instead.
            this.name = name;
            return this;
        }

        /** Accepted for the callers; the stand-in stores objects whole, so it has no schema to migrate. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}

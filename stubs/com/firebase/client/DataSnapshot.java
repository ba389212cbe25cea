// Stand-in for com.firebase.client.DataSnapshot (the Firebase Android client 2.x), which the
// registry does not serve. See Firebase for the in-process tree behind it.
package com.firebase.client;

import java.util.List;

/**
 * A copy of one location's data as it was when the event was made: plain maps, strings, numbers
 * and booleans, turned into a caller's class with Jackson.
 */
public class DataSnapshot {

    private final Firebase ref;
    private final Object value;
    private final List<DataSnapshot> children;

    DataSnapshot(Firebase ref, Object value, List<DataSnapshot> children) {
        this.ref = ref;
        this.value = value;
        this.children = children;
    }

    /**
     * The children in the order of the query (or of the priorities then keys).
     */
    public Iterable<DataSnapshot> getChildren() {
        return children;
    }

    public String getKey() {
        return ref.getKey();
    }

    public Firebase getRef() {
        return ref;
    }

    /**
     * The data as an instance of the class, mapped by Jackson (its @JsonProperty names are the
     * keys); null where the location holds nothing.
     */
    public <T> T getValue(Class<T> valueType) {
        // A value that can't map throws IllegalArgumentException here, where Firebase throws
        // FirebaseException.
        return value == null ? null : Repo.MAPPER.convertValue(value, valueType);
    }

    Object value() {
        return value;
    }
}

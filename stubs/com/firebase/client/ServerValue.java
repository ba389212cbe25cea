// Stand-in for com.firebase.client.ServerValue (the Firebase Android client 2.x), which the
// registry does not serve. See Firebase for the in-process tree behind it.
package com.firebase.client;

import java.util.Collections;
import java.util.Map;

/**
 * Placeholders the tree replaces when it stores a value or priority.
 */
public class ServerValue {

    /**
     * Replaced by the time of the write, in milliseconds.
     */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }
}

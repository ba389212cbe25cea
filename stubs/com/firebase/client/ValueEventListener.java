// Stand-in for com.firebase.client.ValueEventListener (the Firebase Android client 2.x), which the
// registry does not serve. See Firebase for the in-process tree behind it.
package com.firebase.client;

/**
 * Hears the whole value of a location or query, on the main thread.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(FirebaseError error);
}

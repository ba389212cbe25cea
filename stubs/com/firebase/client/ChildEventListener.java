// Stand-in for com.firebase.client.ChildEventListener (the Firebase Android client 2.x), which the
// registry does not serve. See Firebase for the in-process tree behind it.
package com.firebase.client;

/**
 * Hears the children of a location or query come, change, move and go, on the main thread. The
 * key passed with a child is that of the child just before it in the query's order (null for the
 * first).
 */
public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildKey);

    void onChildChanged(DataSnapshot snapshot, String previousChildKey);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildKey);

    void onCancelled(FirebaseError error);
}

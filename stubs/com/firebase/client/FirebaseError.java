// Stand-in for com.firebase.client.FirebaseError (the Firebase Android client 2.x), which the
// registry does not serve. The in-process tree never refuses a read, so none is ever made.
package com.firebase.client;

/**
 * Why a read was cancelled.
 */
public class FirebaseError {

    private FirebaseError() {
    }
}

package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's user (not served by Maven Central): an anonymous user with a local uid.
 */
public final class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}

package com.google.firebase.auth;

import java.util.UUID;

/**
 * Stand-in for Firebase Auth (not served by Maven Central): anonymous sign-in gives a user with a
 * uid made here, kept while the process lives.
 */
public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        // Needs no FirebaseApp here; Firebase's getInstance throws until the default app is
        // initialized.
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in at once and returns the user (the real call answers through a Task). */
    public synchronized FirebaseUser signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString());
        }
        return currentUser;
    }
}

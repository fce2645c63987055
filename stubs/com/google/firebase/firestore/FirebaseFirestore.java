package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore (not served by Maven Central): documents are kept in memory by path.
 */
public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        // Needs no FirebaseApp here; Firestore's getInstance throws until the default app is
        // initialized.
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Stand-in only (the server side's read): a copy of the document's fields, or null. */
    public synchronized Map<String, Object> storedFields(String documentPath) {
        Map<String, Object> document = documents.get(documentPath);
        return document == null ? null : new HashMap<>(document);
    }
}

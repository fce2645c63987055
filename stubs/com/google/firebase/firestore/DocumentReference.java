package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Firestore document (not served by Maven Central): written in memory.
 */
public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public void set(Object data, SetOptions options) {
        // Writes at once here, with no Task. Merge is top-level only, so nested maps are replaced
        // whole, unlike Firestore.
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents.get(path);
            if (document == null || !options.merge) {
                document = new HashMap<>();
                firestore.documents.put(path, document);
            }
            document.putAll((Map<String, Object>) data);
        }
    }

}

package com.google.firebase.firestore;

/**
 * Stand-in for a Firestore collection (not served by Maven Central).
 */
public final class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        // No path check here; Firestore throws when a documentPath with slashes leaves an odd
        // segment count.
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}

// Stand-in for the Cloud Firestore SDK (not served here): documents kept in memory for the process.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    public final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();

    /**
     * Firestore throws here until a FirebaseApp is set up; this stub always returns its one
     * in-memory instance.
     */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Drops every document (for a fresh start). */
    public void clear() {
        documents.clear();
    }
}

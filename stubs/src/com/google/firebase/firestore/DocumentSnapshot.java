// Stand-in for the Cloud Firestore SDK (not served here).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /**
     * Firestore reads a dotted field name as a nested path; this stub looks up one top-level key.
     */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }
}

// Stand-in for the Cloud Firestore SDK (not served here): array changes applied by DocumentReference.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public class FieldValue {
    /**
     * Firestore's FieldValue has no such public fields; in this stub, DocumentReference reads them
     * to apply the change.
     */
    public final boolean union;
    public final List<Object> elements;

    private FieldValue(boolean union, Object[] elements) {
        this.union = union;
        this.elements = Arrays.asList(elements);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(true, elements);
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(false, elements);
    }
}

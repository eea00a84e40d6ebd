// Stand-in for the Cloud Firestore SDK (not served here): reads and writes one in-memory document.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(firestore.documents[path]?.let { HashMap(it) }))

    /**
     * Firestore also takes a custom object here; this stub takes only a Map and throws
     * ClassCastException for anything else.
     */
    fun set(data: Any): Task<Void> {
        firestore.documents[path] = (data as Map<*, *>).entries.associateTo(HashMap()) { (k, v) -> k as String to resolve(null, v) }
        return Tasks.forResult(null)
    }

    /** Like the SDK, fails when the document does not exist. */
    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> = synchronized(firestore) {
        val data = firestore.documents[path]
            ?: return Tasks.forException(IllegalStateException("NOT_FOUND: No document to update: $path"))
        val changes = listOf(field, value) + moreFieldsAndValues
        for (i in 0 until changes.size - 1 step 2) {
            // Firestore reads a dotted name as a path to a nested field; here it is one top-level
            // key.
            val name = changes[i] as String
            data[name] = resolve(data[name], changes[i + 1])
        }
        Tasks.forResult(null)
    }

    /** arrayUnion appends only what is missing; arrayRemove drops every copy. */
    private fun resolve(old: Any?, value: Any?): Any? {
        if (value !is FieldValue) return value
        val list = (old as? List<*>).orEmpty().toMutableList()
        for (element in value.elements) {
            if (!value.union) list.removeAll { it == element } else if (element !in list) list.add(element)
        }
        return list
    }
}

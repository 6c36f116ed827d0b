/*
 * Stand-in for Cloud Firestore (firebase-firestore is not served here): a small in-memory document
 * store with the members the app calls. Reads and writes complete at once as real
 * play-services-tasks Tasks, whose listeners run on the main looper. disableNetwork makes server
 * reads fail, as Firestore does offline with nothing cached.
 */
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val listeners = HashMap<String, MutableList<Pair<DocumentReference, EventListener<DocumentSnapshot>>>>()
    private var online = true

    fun collection(path: String) = CollectionReference(this, path)

    fun disableNetwork(): Task<Void> = Tasks.forResult<Void>(null).also { online = false }

    fun enableNetwork(): Task<Void> = Tasks.forResult<Void>(null).also { online = true }

    /**
     * Offline, every read fails here, even for documents this store holds; real Firestore's
     * default get falls back to its local cache and fails only when nothing is cached there.
     */
    internal fun <T> read(what: () -> T): Task<T> =
        if (online) Tasks.forResult(what())
        else Tasks.forException(FirebaseFirestoreException("Failed to get documents from server: the client is offline"))

    internal fun docs(collection: String) = collections.getOrPut(collection) { LinkedHashMap() }

    internal fun write(ref: DocumentReference, data: Map<String, Any?>) {
        docs(ref.parent)[ref.id] = data.mapValues { (_, v) -> if (v is FieldValue) Timestamp.now() else v }
        listeners[ref.path]?.forEach { notify(it.first, it.second) }
    }

    internal fun listen(ref: DocumentReference, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val entry = ref to listener
        listeners.getOrPut(ref.path) { mutableListOf() }.add(entry)
        notify(ref, listener)
        return ListenerRegistration { listeners[ref.path]?.remove(entry) }
    }

    private fun notify(ref: DocumentReference, listener: EventListener<DocumentSnapshot>) {
        val snapshot = DocumentSnapshot(ref.id, docs(ref.parent)[ref.id])
        Handler(Looper.getMainLooper()).post { listener.onEvent(snapshot, null) }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference internal constructor(private val store: FirebaseFirestore, val path: String) {
    fun document(id: String) = DocumentReference(store, path, id)

    fun get(): Task<QuerySnapshot> = store.read {
        QuerySnapshot(store.docs(path).map { (id, data) -> QueryDocumentSnapshot(id, data) })
    }
}

class DocumentReference internal constructor(private val store: FirebaseFirestore, internal val parent: String, val id: String) {
    val path get() = "$parent/$id"

    fun get(): Task<DocumentSnapshot> = store.read { DocumentSnapshot(id, store.docs(parent)[id]) }

    /**
     * The returned Task is already complete, even after disableNetwork; real Firestore completes a
     * write's Task only once the backend has acknowledged the write.
     */
    fun set(data: Map<String, Any?>): Task<Void> {
        store.write(this, data)
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>) = store.listen(this, listener)
}

open class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    fun exists() = data != null

    fun get(field: String): Any? = data?.get(field)
}

class QueryDocumentSnapshot internal constructor(id: String, data: Map<String, Any?>) : DocumentSnapshot(id, data)

class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()
}

class FieldValue private constructor() {
    companion object {
        /** Replaced by the time of the write when the document is stored. */
        @JvmStatic
        fun serverTimestamp() = FieldValue()
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)

package app.repository

import app.api.SearchHistoryApi
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class FavoritesRepositoryImpl : SearchHistoryApi {

    /**
     * Adds a favorite id to the user's document and returns the updated favorites.
     */
    override suspend fun getRecentSearches(
        userId: String,
        favoriteId: String
    ): List<String> {
        // Any failure yields an empty list, so callers cannot tell a failed write from a document
        // with no favorites.
        return try {
            val db = FirebaseFirestore.getInstance()
            // arrayUnion adds the id only if absent, so adding a duplicate leaves the list
            // unchanged.
            db.collection("users").document(userId)
                .update("favoriteIds", FieldValue.arrayUnion(favoriteId)).await()
            getSuggestedTerms(userId)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Removes a favorite id from the user's document and returns the updated favorites.
     */
    override suspend fun getSearchHistory(
        userId: String,
        favoriteId: String
    ): List<String> {
        return try {
            val db = FirebaseFirestore.getInstance()
            db.collection("users").document(userId)
                .update("favoriteIds", FieldValue.arrayRemove(favoriteId)).await()
            getSuggestedTerms(userId)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Creates an empty user document if it does not exist yet.
     */
    override suspend fun clearSearchHistory(userId: String): Result<Unit> = try {
        val db = FirebaseFirestore.getInstance()
        val userDoc = db.collection("users").document(userId)
        val snapshot = userDoc.get().await()

        // Firestore update fails on a missing document, so an empty one is created; existing
        // documents are left untouched.
        if (!snapshot.exists()) {
            userDoc.set(HashMap<String, Any>()).await()
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Reads the favorite ids stored in the user's document.
     */
    override suspend fun getSuggestedTerms(userId: String): List<String> {
        // The read is outside the try, so a failed get throws to the caller; only a failed cast
        // returns an empty list.
        val db = FirebaseFirestore.getInstance()
        val snapshot = db.collection("users").document(userId).get().await()
        return try {
            @Suppress("UNCHECKED_CAST")
            snapshot.get("favoriteIds") as List<String>? ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

}

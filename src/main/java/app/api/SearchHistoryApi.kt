/*
 * Search terms: suggestions for a query, and a user's history and recent searches by type.
 */
package app.api;

interface SearchHistoryApi {
    /**
     * The read calls complete with a bare List of strings, not wrapped in Result like
     * clearSearchHistory.
     */
    suspend fun getSuggestedTerms(query: String): List<String>

    suspend fun getSearchHistory(userId: String, type: String): List<String>

    suspend fun getRecentSearches(userId: String, type: String): List<String>

    /**
     * Clears the history of one type.
     */
    suspend fun clearSearchHistory(type: String): Result<Unit>
}

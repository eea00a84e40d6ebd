/*
 * Declares loading a list of strings; the flow carries no Result wrapper.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface NameListLoader {
    /**
     * langCode selects the language whose names are fetched.
     */
    suspend fun fetchNames(langCode: String): Flow<List<String>>
}

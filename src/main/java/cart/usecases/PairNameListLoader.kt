/*
 * Declares loading names for two language codes, emitted as string lists.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface PairNameListLoader {
    /**
     * Takes two language codes in one call, unlike NameListLoader.
     */
    suspend fun fetchNamesForPair(langCode1: String, langCode2: String): Flow<List<String>>
}

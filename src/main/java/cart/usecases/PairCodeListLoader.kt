/*
 * Declares loading codes for a pair of language codes, emitted as bare string lists.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface PairCodeListLoader {
    /**
     * Same two-code input as PairNameListLoader, but it fetches codes.
     */
    suspend fun fetchCodesForPair(langCode1: String, langCode2: String): Flow<List<String>>
}

/*
 * One call turns a query into a flow of suggestion results, which callers collect to receive them.
 */
package app.api;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.data.dto.products.suggestions.SearchSuggestionResultData;
import kotlinx.coroutines.flow.Flow

interface SearchSuggestionApi {
    /**
     * Completes with DataEvent values through Flow, not Result like the other APIs.
     */
    suspend fun searchSuggestions(query: String): Flow<DataEvent<SearchSuggestionResultData>>
}

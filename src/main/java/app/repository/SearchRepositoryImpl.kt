/*
 * Exposes search suggestions as a Flow of DataEvent. DataEventFlowBody wraps the SearchMenuApi
 * call, and flowOn runs it on Dispatchers.IO.
 */
package app.repository

import api.SearchMenuApi
import app.api.SearchSuggestionApi
import app.dataevent.DataEventFlowBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.data.dto.products.suggestions.SearchSuggestionResultData

internal class SearchRepositoryImpl(
    private val homeApi: SearchMenuApi
) : SearchSuggestionApi {

    override suspend fun searchSuggestions(query: String): Flow<DataEvent<SearchSuggestionResultData>> =
        flow(DataEventFlowBody {
            // The flow is cold, so this request runs once per collection and not when
            // searchSuggestions is called.
            homeApi.searchSuggestions(query)
        }).flowOn(Dispatchers.IO)
}

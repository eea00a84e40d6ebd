package ru.torrodex.mobileapp.presentation.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.SearchSuggestionApi
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.data.dto.products.suggestions.SearchSuggestionResultData

class SearchViewModel (
    savedStateHandle: SavedStateHandle,
    private val searchRepository: SearchSuggestionApi
) : ViewModel() {

    /**
     * The holder is read through value when suggestions is set up, so the LiveData is created
     * along with the ViewModel, not on first use.
     */
    private val liveDataHolder = lazy {
        MutableLiveData<DataEvent<SearchSuggestionResultData>>()
    }

    /**
     * Suggested searches
     * @see [SearchSuggestionResultData] for suggestions data
     */
    val suggestions: LiveData<DataEvent<SearchSuggestionResultData>> = liveDataHolder.value

    /**
     * Looks up suggestions for the phrase; each event of the lookup (loading, result or error)
     * replaces the current value.
     */
    suspend fun loadSuggestions(phrase: String) {
        searchRepository.searchSuggestions(phrase).collect { event ->
            liveDataHolder.value.value = event
        }
    }

}

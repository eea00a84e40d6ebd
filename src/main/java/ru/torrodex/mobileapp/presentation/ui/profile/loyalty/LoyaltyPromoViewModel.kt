/*
 * Loads loyalty program content for LoyaltyPromoFragment by collecting the fetcher's flow in
 * viewModelScope and publishing each item through content, converted with toDataEvent.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.loyalty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import tracing.toDataEvent
import loyalty.LoyaltyContentFetcher
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyContent

class LoyaltyPromoViewModel @Inject constructor(
    val getLoyaltyInformationUseCase: LoyaltyContentFetcher
) : ViewModel() {

    private val mutableContent = MutableLiveData<DataEvent<LoyaltyContent>>()
    val content: LiveData<DataEvent<LoyaltyContent>> = mutableContent

    /**
     * Each call starts another collection that runs until the ViewModel is cleared, so every
     * emitted item replaces the previous content value.
     */
    fun loadLoyaltyContent() {
        viewModelScope.launch {
            getLoyaltyInformationUseCase.fetchContent().collect { mutableContent.value = it.toDataEvent() }
        }
    }
}

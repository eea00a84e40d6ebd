/*
 * Exposes the user's loyalty balance as DataEvent LiveData and loyalty history operations as
 * PagingData LiveData, each filled by collecting a fetcher's flow in viewModelScope.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.loyalty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import loyalty.LoyaltyHistoryFetcher
import loyalty.UserLoyaltyFetcher
import androidx.paging.PagingData
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty

class LoyaltyHistoryViewModel @Inject constructor(
    val getUserBonusesUseCase: UserLoyaltyFetcher, val getLoyaltyHistoryUseCase: LoyaltyHistoryFetcher
) : ViewModel() {

    private val mutableLoyalty = MutableLiveData<DataEvent<UserLoyalty>>()
    val loyalty: LiveData<DataEvent<UserLoyalty>> = mutableLoyalty

    @JvmField
    val operationsFactory = lazy { MediatorLiveData<PagingData<LoyaltyHistory.Operation>>() }
    /**
     * Reading operationsFactory.value here creates the MediatorLiveData at construction, so
     * operations and the lazy always refer to the same instance.
     */
    val operations: LiveData<PagingData<LoyaltyHistory.Operation>> = operationsFactory.value

    fun loadUserBonuses() {
        // Each call launches a new collection that ends when the ViewModel is cleared; values are
        // set on the main dispatcher, which LiveData.setValue requires.
        viewModelScope.launch {
            getUserBonusesUseCase.fetchUserLoyalty().collect { mutableLoyalty.value = it }
        }
    }

    fun loadLoyaltyHistory() {
        viewModelScope.launch {
            getLoyaltyHistoryUseCase.fetchHistory().collect { operationsFactory.value.value = it }
        }
    }
}

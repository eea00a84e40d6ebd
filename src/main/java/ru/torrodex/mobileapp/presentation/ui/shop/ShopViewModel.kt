package ru.torrodex.mobileapp.presentation.ui.shop

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.stores.StoreList
import usecases.GetShopsUseCase

class ShopViewModel(
    savedStateHandle: SavedStateHandle,
    private val getShopsUseCase: GetShopsUseCase,
    prefs: SharedPreferences
): ViewModel() {

    private val shopsHolder = lazy {
        MutableLiveData<DataEvent<StoreList>>()
    }

    val shopList: LiveData<DataEvent<StoreList>> = shopsHolder.value

    private var shopsJob: Job? = null

    /**
     * @param regionPostalCode Region code the shop list is requested for
     */
    fun getShopList(regionPostalCode: String) {
        // Each call cancels the previous collection and starts its own, which writes into the LiveData.
        // It is cancelled when the ViewModel is cleared.
        shopsJob?.cancel()
        shopsJob = viewModelScope.launch {
            val storeList = getShopsUseCase(regionPostalCode)
                storeList.collect {
                    // viewModelScope runs on the main dispatcher, so setting value directly is
                    // allowed here.
                    shopsHolder.value.value = it
                }
        }
    }
}

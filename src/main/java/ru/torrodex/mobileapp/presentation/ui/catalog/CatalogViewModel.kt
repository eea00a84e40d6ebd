package ru.torrodex.mobileapp.presentation.ui.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem
import usecases.GetMainMenuUseCase

class CatalogViewModel(private val getMainMenuUseCase: GetMainMenuUseCase) : ViewModel() {

    private val mutableMenuLiveData by lazy { MutableLiveData<DataEvent<List<MainMenuItem>>>() }
    val menuLiveData: LiveData<DataEvent<List<MainMenuItem>>> = mutableMenuLiveData

    /**
     * Each call starts a new coroutine. postValue can be called from any thread, and if two posts
     * happen close together only the last value may reach observers.
     */
    fun getMainMenu() {
        viewModelScope.launch {
            getMainMenuUseCase.getMainMenu(onResult = {
                mutableMenuLiveData.postValue(DataEvent.success(it))
            }, onError = {
                mutableMenuLiveData.postValue(DataEvent.failure(it))
            })
        }
    }
}

package ru.torrodex.mobileapp.presentation.ui.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.usecase.MainMenuItemSource
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

internal class AllSportsViewModel(
    private val getAllSportsMenuUseCase: MainMenuItemSource
) : ViewModel() {

    private val sportsLiveDataSource by lazy { MutableLiveData<DataEvent<List<MainMenuItem>>>() }
    val sportsLiveData: LiveData<DataEvent<List<MainMenuItem>>> = sportsLiveDataSource

    /**
     * Each call launches its own fetch, which is cancelled when the ViewModel is cleared. If
     * several results are posted before delivery, only the last reaches observers.
     */
    fun getAllSports() {
        viewModelScope.launch {
            sportsLiveDataSource.postValue(getAllSportsMenuUseCase.getAllSportsMenu())
        }
    }
}

package ru.torrodex.mobileapp.presentation.ui.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.usecase.MainMenuItemSource
import app.catalog.ui.GetAllSportsAction
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

internal class AllSportsViewModel(
    val mainMenuItemSource: MainMenuItemSource
) : ViewModel() {

    val sportsLiveDataSource by lazy { MutableLiveData<DataEvent<List<MainMenuItem>>>() }
    val sportsLiveData: LiveData<DataEvent<List<MainMenuItem>>> = sportsLiveDataSource

    /**
     * Each call launches its own fetch, which is cancelled when the ViewModel is cleared. Every
     * event of the menu flow is set on the main thread.
     */
    fun getAllSports() {
        viewModelScope.launch {
            GetAllSportsAction(this@AllSportsViewModel).getAllSports()
        }
    }
}

/*
 * Holds the catalog menu state for CatalogFragment. getMainMenu hands the work to a
 * GetCatalogMenuAction built on this view model inside viewModelScope, so the coroutine is
 * cancelled when the view model is cleared.
 */
package ru.torrodex.mobileapp.presentation.ui.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.ui.GetCatalogMenuAction
import app.catalog.usecase.MainMenuListSource
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

class CatalogViewModel(internal val getMainMenuUseCase: MainMenuListSource) : ViewModel() {

    internal val mutableMenuLiveData by lazy { MutableLiveData<DataEvent<List<MainMenuItem>>>() }
    /**
     * Read-only view of the same instance that mutableMenuLiveData creates.
     */
    val menuLiveData: LiveData<DataEvent<List<MainMenuItem>>> = mutableMenuLiveData

    /**
     * Each call starts a new coroutine, which sets every menu event on the main thread.
     */
    fun getMainMenu() {
        viewModelScope.launch {
            GetCatalogMenuAction(this@CatalogViewModel).getMenu()
        }
    }
}

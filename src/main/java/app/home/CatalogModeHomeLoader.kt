/*
 * One fetch, one update: the outcome, converted by toDataEvent, becomes the holder's next value.
 */
package app.home

import android.util.Log
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel
import tracing.toDataEvent

/**
 * Loads the catalog-mode panel (texts, FAQ menu, social links) into the view model's holder; the
 * caller posts the loading state before it starts.
 */
internal class CatalogModeHomeLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        Log.d("Home", "Requesting catalog mode home data")
        // setValue runs only after the fetch returns, so the loading state stays until then.
        viewModel.catalogModeHolder.setValue(viewModel.getCatalogModeHomeUseCase.fetchCatalogModeHome().toDataEvent())
    }
}

/*
 * Runs in a liveData builder and emits exactly two values into it, in this order.
 */
package app.home

import android.util.Log
import androidx.lifecycle.LiveDataScope
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel
import tracing.toDataEvent

/**
 * Asks whether the shop runs in catalog mode: observers see loading, then the flag or the error.
 */
internal class CatalogModeLoader(private val viewModel: HomeViewModel) {
    suspend fun load(liveData: LiveDataScope<DataEvent<Boolean>>) {
        Log.d("Home", "Requesting catalog mode flag")
        // Loading carries neither data nor error and goes out before the request, so observers
        // hold it while fetchBoolean runs.
        liveData.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        liveData.emit(viewModel.getCatalogModeFlagUseCase.fetchBoolean().toDataEvent())
    }
}

package app.observers

import androidx.lifecycle.LiveDataScope
import app.cart.mapper.ResultUtils
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

suspend fun ProfileViewModel.RefreshTokenCoroutine(dc: LiveDataScope<DataEvent<Void>>) {
    // Observers get the loading state before the refresh call starts.
    dc.emit(DataEvent(DataEvent.Status.LOADING, null, null))
    dc.emit(ResultUtils.toDataEvent(this.authApi.refreshToken()))
}

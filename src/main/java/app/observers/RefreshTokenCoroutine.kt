package app.observers

import androidx.lifecycle.d0_2
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

suspend fun ProfileViewModel.RefreshTokenCoroutine(dc: d0_2<DataEvent<Void>>) {
    // Observers get the loading state before the refresh call starts.
    dc.a(DataEvent(DataEvent.Status.LOADING, null, null))
    dc.a(this.authApi.refreshToken().toDataEvent())
}

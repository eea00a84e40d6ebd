/*
 * Emits a LOADING event into the given LiveData scope and then the auth token result turned into a
 * DataEvent, so observers see loading before the outcome.
 */
package app.observers

import androidx.lifecycle.LiveDataScope
import ru.torrodex.mobileapp.data.models.AuthToken
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

suspend fun ProfileViewModel.RefreshTokenCoroutine(dc: LiveDataScope<DataEvent<AuthToken>>) {
    dc.emit(DataEvent(DataEvent.Status.LOADING, null, null))
    dc.emit(this.authRepository.getAuthToken().toDataEvent())
}

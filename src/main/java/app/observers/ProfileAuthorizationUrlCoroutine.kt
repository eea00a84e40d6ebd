/*
 * Emits a LOADING event with no data into the LiveData builder scope first, then emits the
 * repository's auth data converted with toDataEvent.
 */
package app.observers

import androidx.lifecycle.LiveDataScope
import tracing.toDataEvent
import ru.torrodex.mobileapp.data.models.AuthData
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

suspend fun getAuthorizationUrl(viewModel: ProfileViewModel, context: LiveDataScope<DataEvent<AuthData>>) {
    val dataEvent = DataEvent<AuthData>(DataEvent.Status.LOADING, null, null)
        context.emit(dataEvent)
        context.emit(viewModel.authRepository.getAuthData().toDataEvent())
}

/*
 * Inside a liveData builder, emits a LOADING event first and then attaches the profile edit flow
 * as the source. LOADING stays the current value until that source emits its first event.
 */
package app.profile.settings

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.profile.EditUserParams
import ru.torrodex.mobileapp.presentation.ui.profile.settings.SettingsProfileViewModel

suspend fun LiveDataScope<DataEvent<Any?>>.changeSetting(viewModel: SettingsProfileViewModel, params: EditUserParams) {
    emit(DataEvent(DataEvent.Status.LOADING, null, null))
    emitSource(viewModel.changeSettingsProfileUseCase.editUser(params).asLiveData())
}

/*
 * Runs a password change by collecting the use case flow into PasswordChangeCollector, so every
 * emitted status reaches result. It suspends until the flow completes.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordViewModel

suspend fun ChangePasswordViewModel.changePassword(currentPassword: String, newPassword: String, result: MutableLiveData<DataEvent<Boolean>>) {
    changeSPasswordProfileUseCase.changeCredentials(currentPassword, newPassword).collect(PasswordChangeCollector(result))
}

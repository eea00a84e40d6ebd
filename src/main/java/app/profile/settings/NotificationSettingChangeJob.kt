/*
 * Sends one notification setting change through the view model's use case and posts the response,
 * converted to a DataEvent, straight into the caller's LiveData.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationViewModel

suspend fun NotificationViewModel.changeSetting(settingKey: String, enabled: Boolean, result: MutableLiveData<DataEvent<Boolean>>) {
    val response = changeNotificationSettingsUseCase.setSubscribed(settingKey, enabled)
    val event = response.toDataEvent()
    result.value = event
}

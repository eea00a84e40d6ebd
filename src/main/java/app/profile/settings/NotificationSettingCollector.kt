/*
 * A flow collector that writes each emitted value into the view model's settings LiveData. The
 * cast checks only that the value is a DataEvent, because the list type is erased.
 */
package app.profile.settings

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.profile.UserSubscription
import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationViewModel

class NotificationSettingCollector<T>(private val viewModel: NotificationViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.settingsLiveDataLazy.value.value = value as DataEvent<List<UserSubscription>>
    }
}

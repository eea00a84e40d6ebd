/*
 * Loads notification subscriptions by collecting the use case flow into
 * NotificationSettingCollector, and suspends until that flow completes.
 */
package app.profile.settings

import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationViewModel

suspend fun NotificationViewModel.loadNotificationSetting() {
    getNotificationSettingUseCase.fetchSubscriptions().collect(NotificationSettingCollector(this))
}

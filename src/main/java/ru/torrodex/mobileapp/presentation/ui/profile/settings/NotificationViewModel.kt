package ru.torrodex.mobileapp.presentation.ui.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.profile.settings.changeSetting
import app.profile.settings.loadNotificationSetting
import app.user.remote.SubscriptionRemote
import app.user.remote.SubscriptionsRemote
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.profile.UserSubscription

class NotificationViewModel(
    val getNotificationSettingUseCase: SubscriptionsRemote,
    val changeNotificationSettingsUseCase: SubscriptionRemote
) : ViewModel() {

    val settingsLiveDataLazy = lazy { MutableLiveData<DataEvent<List<UserSubscription>>>() }
    val settingsLiveDataRead by settingsLiveDataLazy

    fun getSettings() {
        viewModelScope.launch {
            // Every event of the load (loading, then the list or the error) replaces the value.
            loadNotificationSetting()
        }
    }

    // Each change gets its own live data carrying the result of that request
    fun changeSetting(type: String, isEnabled: Boolean): MutableLiveData<DataEvent<Boolean>> {
        val result = MutableLiveData<DataEvent<Boolean>>()
        viewModelScope.launch {
            changeSetting(type, isEnabled, result)
        }
        return result
    }
}

package ru.torrodex.mobileapp.presentation.ui.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.user.remote.SubscriptionRemote
import app.user.remote.SubscriptionsRemote

class NotificationViewModel(
    private val getNotificationSettingUseCase: SubscriptionsRemote,
    private val changeNotificationSettingsUseCase: SubscriptionRemote
) : ViewModel() {

    private val settingsLiveData by lazy { MutableLiveData<List<Any>>() }
    val settingsLiveDataRead by lazy { settingsLiveData }

    fun getSettings() {
        viewModelScope.launch {
            // postValue hands the value to the main thread. If two loads finish before it runs,
            // observers see only the later list.
            settingsLiveData.postValue(getNotificationSettingUseCase())
        }
    }

    // Each change gets its own live data carrying the result of that request
    fun changeSetting(type: String, isEnabled: Boolean): MutableLiveData<Any> {
        val result = MutableLiveData<Any>()
        viewModelScope.launch {
            result.postValue(changeNotificationSettingsUseCase(type, isEnabled))
        }
        return result
    }
}

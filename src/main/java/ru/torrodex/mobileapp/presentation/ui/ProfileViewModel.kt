package ru.torrodex.mobileapp.presentation.ui

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AuthApi
import tracing.toDataEvent
import kotlinx.coroutines.launch
import loyalty.UserLoyaltyFetcher
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty
import ru.torrodex.mobileapp.domain.models.profile.User
import app.user.remote.UserRemote

/**
 * Holds user and loyalty state for the UI as DataEvent values; only the user is loaded here.
 */
class ProfileViewModel(
    val authRepository: AuthApi,
    val getUserBonusesUseCase: UserLoyaltyFetcher,
    val getCurrentUserUseCase: UserRemote,
    private val prefs: SharedPreferences
) : ViewModel() {

    /**
     * Internal so UserStateCollector can write to it; other readers use user.
     */
    internal val _user: MutableLiveData<DataEvent<User>> =
        MutableLiveData<DataEvent<User>>()

    val user = _user as LiveData<DataEvent<User>>

    internal val _userLoyalty: MutableLiveData<DataEvent<UserLoyalty>> =
        MutableLiveData<DataEvent<UserLoyalty>>()
    val userLoyalty: LiveData<DataEvent<UserLoyalty>> = _userLoyalty

    init {
        getCurrentUser()
    }

    /**
     * The login page address from the backend's auth data.
     */
    suspend fun getAuthorizationUrl(): DataEvent<String?> =
        authRepository.getAuthData().map { it.redirectUri }.toDataEvent()

    fun getCurrentUser() {

        viewModelScope.launch {
            // LOADING is posted first, so a repeated call resets the state before new results
            // arrive.
            _user.value = DataEvent(DataEvent.Status.LOADING, null, null)
            getCurrentUserUseCase.fetchUser().collect(UserStateCollector<User>(this@ProfileViewModel))
        }
    }
}

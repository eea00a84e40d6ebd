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
import ru.torrodex.mobileapp.data.models.AuthToken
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

    /**
     * The stored session (tokens, card id); logout clears its keys.
     */
    @JvmField
    val preferences: SharedPreferences = prefs

    init {
        getCurrentUser()
    }

    /**
     * The login page address from the backend's auth data.
     */
    suspend fun getAuthorizationUrl(): DataEvent<String?> =
        authRepository.getAuthData().map { it.redirectUri }.toDataEvent()

    /**
     * Exchanges the stored refresh token for a new session token (saved by the repository).
     */
    suspend fun refreshToken(): DataEvent<AuthToken> = authRepository.getAuthToken().toDataEvent()

    /**
     * Loads the current user again, e.g. after a profile change.
     */
    fun refresh() = getCurrentUser()

    fun getCurrentUser() {

        viewModelScope.launch {
            // LOADING is posted first, so a repeated call resets the state before new results
            // arrive.
            _user.value = DataEvent(DataEvent.Status.LOADING, null, null)
            getCurrentUserUseCase.fetchUser().collect(UserStateCollector<User>(this@ProfileViewModel))
        }
    }
}

package app.api;

import ru.torrodex.mobileapp.domain.models.profile.EditUserParams;
import ru.torrodex.mobileapp.domain.models.profile.User;
import ru.torrodex.mobileapp.domain.models.profile.UserSubscription;

/**
 * deleteUser and changePassword take the current password. verifyEmail needs both the email and
 * the code. setSubscription sets one objectName on or off.
 */
interface UserApi {
    /**
     * Get the user ID.
     */
    suspend fun getUserId(): Result<String>

    /**
     * Get user info.
     */
    suspend fun getUser(): Result<User>

    /**
     * Delete user.
     */
    suspend fun deleteUser(password: String): Result<Boolean>

    /**
     * Get user token.
     */
    suspend fun getUserToken(): Result<String>

    /**
     * Edit user.
     */
    suspend fun editUser(params: EditUserParams): Result<Boolean>

    /**
     * Get user subscriptions.
     */
    suspend fun getUserSubscriptions(): Result<List<UserSubscription>>

    /**
     * Send subscription request.
     */
    suspend fun setSubscription(objectName: String, isActivated: Boolean): Result<Boolean>

    /**
     * Change password.
     */
    suspend fun changePassword(password: String, newPassword: String): Result<Boolean>

    /**
     * Verify email.
     */
    suspend fun verifyEmail(email: String, code: String): Result<Boolean>
}

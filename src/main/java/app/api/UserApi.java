package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.profile.EditUserParams;
import ru.torrodex.mobileapp.domain.models.profile.User;
import ru.torrodex.mobileapp.domain.models.profile.UserSubscription;
import vb.i_2;
import zb.d_2;

/**
 * deleteUser and changePassword take the current password. verifyEmail needs both the email and
 * the code. setSubscription sets one objectName on or off.
 */
public interface UserApi {
    /**
     * Get the user ID.
     */
    Object getUserId(d_2<? super i_2<String>> _completion);

    /**
     * Get user info.
     */
    Object getUser(d_2<? super i_2<User>> _completion);

    /**
     * Delete user.
     */
    Object deleteUser(String password, d_2<? super i_2<Boolean>> _completion);

    /**
     * Get user token.
     */
    Object getUserToken(d_2<? super i_2<String>> _completion);

    /**
     * Edit user.
     */
    Object editUser(EditUserParams params, d_2<? super i_2<Boolean>> _completion);

    /**
     * Get user subscriptions.
     */
    Object getUserSubscriptions(d_2<? super i_2<? extends List<UserSubscription>>> _completion);

    /**
     * Send subscription request.
     */
    Object setSubscription(String objectName, boolean isActivated, d_2<? super i_2<Boolean>> _completion);

    /**
     * Change password.
     */
    Object changePassword(String password, String newPassword, d_2<? super i_2<Boolean>> _completion);

    /**
     * Verify email.
     */
    Object verifyEmail(String email, String code, d_2<? super i_2<Boolean>> _completion);
}

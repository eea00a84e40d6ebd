/*
 * Contract for code that receives a LoginFragment through handleLogin.
 */
package app.profile;

import ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment;

public interface LoginCallback {
    void handleLogin(LoginFragment fragment);
}

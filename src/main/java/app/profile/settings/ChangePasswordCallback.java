/*
 * Single-method callback that receives a ChangePasswordDialogFragment to act on.
 */
package app.profile.settings;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordDialogFragment;

public interface ChangePasswordCallback {
    void apply(ChangePasswordDialogFragment fragment);
}

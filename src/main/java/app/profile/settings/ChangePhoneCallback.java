/*
 * Single-method callback that receives a ChangePhoneDialogFragment to act on.
 */
package app.profile.settings;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;

public interface ChangePhoneCallback {
    void apply(ChangePhoneDialogFragment fragment);
}

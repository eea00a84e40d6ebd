/*
 * Single-method callback that receives an EndRegistrationDialogFragment to act on.
 */
package app.profile.settings;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationDialogFragment;

public interface EndRegistrationCallback {
    void apply(EndRegistrationDialogFragment fragment);
}

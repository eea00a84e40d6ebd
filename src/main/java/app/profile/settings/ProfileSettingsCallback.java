/*
 * Single-method callback that receives a ProfileSettingsFragment to act on.
 */
package app.profile.settings;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment;

public interface ProfileSettingsCallback {
    void apply(ProfileSettingsFragment fragment);
}

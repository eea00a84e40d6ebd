/*
 * Contract for code that receives a ProfileFragment through handleProfile.
 */
package app.profile;

import ru.torrodex.mobileapp.presentation.ui.profile.ProfileFragment;

public interface ProfileCallback {
    void handleProfile(ProfileFragment fragment);
}

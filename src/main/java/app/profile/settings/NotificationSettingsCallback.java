/*
 * Single-method callback that takes a NotificationSettingsDialogFragment and acts on it.
 */
package app.profile.settings;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment;

public interface NotificationSettingsCallback {
    void apply(NotificationSettingsDialogFragment fragment);
}

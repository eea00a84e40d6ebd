/*
 * Injects a HelpFragment's members; HelpFragmentBase.inject reaches it through
 * generatedComponent().
 */
package app.profile;

import ru.torrodex.mobileapp.presentation.ui.profile.HelpFragment;

public interface HelpFragmentInjector {
    void injectHelpFragment(HelpFragment helpFragment);
}

/*
 * Injects an AboutFragment's members; AboutFragmentBase.inject reaches it through
 * generatedComponent().
 */
package app.profile;

import ru.torrodex.mobileapp.presentation.ui.profile.AboutFragment;

public interface AboutFragmentInjector {
    void injectAboutFragment(AboutFragment aboutFragment);
}

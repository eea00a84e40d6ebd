/*
 * Home screen's entry; FragmentInjector implements it, so the shared fragment component injects
 * this screen too.
 */
package app.home;

import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base casts its component to this
 * type to have its fields injected.
 */
public interface HomeFragment_GeneratedInjector {
    void inject(HomeFragment fragment);
}

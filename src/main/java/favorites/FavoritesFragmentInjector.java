/*
 * Hilt entry point that injects dependencies into a favorites fragment.
 */
package favorites;

import ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesFragment;

public interface FavoritesFragmentInjector {
    void inject(FavoritesFragment favoritesFragment);
}

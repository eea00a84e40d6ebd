/*
 * Shops map screen's entry; FragmentInjector implements it, so one fragment component serves that
 * screen too.
 */
package app.geo.ui;

import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base casts its component to this
 * type to have its fields injected.
 */
public interface ActivityContextModule {
    void inject(ShopsMapFragment fragment);
}

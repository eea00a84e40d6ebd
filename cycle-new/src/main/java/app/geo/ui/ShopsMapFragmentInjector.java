package app.geo.ui;

import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

/**
 * HiltShopsMapFragment casts its generated component to this type to inject ShopsMapFragment.
 */
public interface ShopsMapFragmentInjector {
    void inject(ShopsMapFragment fragment);
}

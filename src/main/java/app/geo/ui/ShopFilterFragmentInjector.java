/*
 * Component contract that HiltShopFilterFragment casts to when injecting a ShopFilterFragment.
 */
package app.geo.ui;

import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment;

public interface ShopFilterFragmentInjector {

     void inject(ShopFilterFragment injectedFragment);
}

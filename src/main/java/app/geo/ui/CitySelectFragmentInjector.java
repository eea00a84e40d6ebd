/*
 * Component contract that HiltCitySelectFragment casts its component to, so it can fill a
 * CitySelectFragment's fields.
 */
package app.geo.ui;

import ru.torrodex.mobileapp.presentation.ui.shop.CitySelectFragment;

public interface CitySelectFragmentInjector {

     void inject(CitySelectFragment injectedFragment);
}

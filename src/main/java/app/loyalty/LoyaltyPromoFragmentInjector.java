/*
 * Lets the generated component inject dependencies into a LoyaltyPromoFragment.
 */
package app.loyalty;

import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyPromoFragment;

public interface LoyaltyPromoFragmentInjector {

  void injectFragment(LoyaltyPromoFragment fragment);

}

/*
 * Lets the generated component inject dependencies into a LoyaltyHistoryFragment.
 */
package app.loyalty;

import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment;

public interface LoyaltyHistoryFragmentInjector {
  void injectFragment(LoyaltyHistoryFragment fragment);
}

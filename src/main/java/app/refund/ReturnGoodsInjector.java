/*
 * Injection entry point the base fragment calls to fill ReturnGoodsFragment.
 */
package app.refund;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment;

/** @noinspection all*/
public interface ReturnGoodsInjector {
  void inject(ReturnGoodsFragment fragment);
}

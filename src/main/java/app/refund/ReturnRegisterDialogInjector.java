package app.refund;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnRegisterDialogFragment;

/** @noinspection all*/
public interface ReturnRegisterDialogInjector {
  /**
   * ReturnRegisterDialogFragmentBase casts its generated component to this type to inject the
   * dialog.
   */
  void inject(ReturnRegisterDialogFragment fragment);
}

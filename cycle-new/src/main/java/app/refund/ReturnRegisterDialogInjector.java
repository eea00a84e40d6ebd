package app.refund;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnRegisterDialogFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base casts its component to this
 * type to have its fields injected.
 */
public interface ReturnRegisterDialogInjector {
    void inject(ReturnRegisterDialogFragment fragment);
}

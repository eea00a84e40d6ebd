/*
 * Suspend lambda that receives a Throwable from a failed quantity increase and reports it in a
 * dialog on the cart fragment. invoke creates a fresh instance through create, which stores the
 * incoming value in L$0, then runs invokeSuspend. That step hides the view returned by
 * getContentView and shows an alert with a fixed title, the error message and one positive button.
 */
package app.cart;

import androidx.appcompat.app.AlertDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.cart.CartFragment$onCartItemIncreaseQuantity$1$3", f = "CartFragment.kt", l = {}, m = "invokeSuspend")
public final class IncreaseErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the Throwable passed to invoke; it stays null until create sets it.
    public Object L$0;

    public final CartFragment fragment;
    public IncreaseErrorCoroutine(CartFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result is a failure, before any dialog is built.
        ResultKt.throwOnFailure($result);
        Throwable error = (Throwable) L$0;
        fragment.getContentView().setVisibility(8);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle("Возникла ошибка");
        // A null error gives a dialog with no message instead of a crash.
        builder.setMessage(error != null ? error.getMessage() : null);
        builder.setPositiveButton("В корзину", ConfirmDismissListener.cartDismiss);
        builder.show();
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((IncreaseErrorCoroutine) create(p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        IncreaseErrorCoroutine increaseErrorCoroutine = new IncreaseErrorCoroutine(fragment, continuation);
        increaseErrorCoroutine.L$0 = value;
        return (Continuation) increaseErrorCoroutine;
    }
}

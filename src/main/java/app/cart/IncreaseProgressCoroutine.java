/*
 * Zero-argument suspend lambda run when a quantity increase starts; it makes the view returned by
 * getContentView visible on the cart fragment. invoke takes only a Continuation, builds a new
 * instance through create and runs it at once, so each call works on its own instance.
 */
package app.cart;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.cart.CartFragment$onCartItemIncreaseQuantity$1$2", f = "CartFragment.kt", l = {}, m = "invokeSuspend")
public final class IncreaseProgressCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final CartFragment fragment;
    public IncreaseProgressCoroutine(CartFragment $receiver, Continuation continuation) {
        super(1, continuation);
        this.fragment = $receiver;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // IncreaseQuantityCoroutine and IncreaseErrorCoroutine set this view back to gone (8).
        fragment.getContentView().setVisibility(0);
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object p0) {
        return ((IncreaseProgressCoroutine) create((Continuation) p0)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Continuation completion) {
        return (Continuation) new IncreaseProgressCoroutine(fragment, completion);
    }
}

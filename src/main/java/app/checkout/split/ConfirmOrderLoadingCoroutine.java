/*
 * Marks an order confirmation as in progress. invokeSuspend shows the fragment's progress view and
 * makes the confirm button unclickable. ConfirmOrderSuccessCoroutine and
 * ConfirmOrderErrorCoroutine each undo both changes when the outcome arrives.
 */
package app.checkout.split;

import kotlin.ResultKt;

import android.widget.Button;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment$onConfirmClicked$1$1", f = "SplitOrderFragment.kt", l = {}, m = "invokeSuspend")
public final class ConfirmOrderLoadingCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final Button confirmButton;
    public final SplitOrderFragment fragment;

    public ConfirmOrderLoadingCoroutine(SplitOrderFragment splitOrderFragment, Button button, Continuation<? super ConfirmOrderLoadingCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.fragment = splitOrderFragment;
        this.confirmButton = button;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Takes no value, unlike its two-argument siblings. Each call builds a fresh instance that
        // shares the same fragment and button, so repeated invocations never share coroutine
        // state.
        return (Continuation<Unit>) (Continuation) new ConfirmOrderLoadingCoroutine(this.fragment, this.confirmButton, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object continuation) {
        return ((ConfirmOrderLoadingCoroutine) (Continuation) create((Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // 0 is View.VISIBLE. The progress view stays shown until the success or error coroutine
        // hides it with 8.
        this.fragment.getProgressView().setVisibility(0);
        this.confirmButton.setClickable(false);
        return Unit.INSTANCE;
    }
}

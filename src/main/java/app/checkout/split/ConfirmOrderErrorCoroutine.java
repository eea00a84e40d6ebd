/*
 * Handles a failed order confirmation on the split-order screen. invoke receives the error, and
 * create copies the fragment and button into a fresh instance that keeps the error in argument.
 * invokeSuspend then runs once without suspending. It shows the error text to the user and logs
 * it. It also undoes what ConfirmOrderLoadingCoroutine did, by making the confirm button clickable
 * again and hiding the progress view.
 */
package app.checkout.split;

import kotlin.ResultKt;

import android.util.Log;
import android.widget.Button;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.cart.mapper.CoroutineLaunchUtils;

import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment$onConfirmClicked$1$3", f = "SplitOrderFragment.kt", l = {}, m = "invokeSuspend")
public final class ConfirmOrderErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Button confirmButton;
    // Set only by create, and read by invokeSuspend as a Throwable, which may be null.
    public Object argument;
    public final SplitOrderFragment fragment;

    public ConfirmOrderErrorCoroutine(SplitOrderFragment splitOrderFragment, Button button, Continuation<? super ConfirmOrderErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = splitOrderFragment;
        this.confirmButton = button;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ConfirmOrderErrorCoroutine confirmOrderErrorCoroutine = new ConfirmOrderErrorCoroutine(this.fragment, this.confirmButton, (Continuation) continuation);
        confirmOrderErrorCoroutine.argument = value;
        return (Continuation<Unit>) (Continuation) confirmOrderErrorCoroutine;
    }

    @Override
    public Object invoke(Object error, Object continuation) {
        // The error is cast to Throwable before create, so an argument of any other type fails
        // here with ClassCastException.
        return ((ConfirmOrderErrorCoroutine) (Continuation) create((Throwable) error, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure. invoke always passes Unit.INSTANCE, so on
        // that path it returns normally.
        ResultKt.throwOnFailure(result);
        Throwable error = (Throwable) this.argument;
        SplitOrderFragment splitOrderFragment = this.fragment;
        String message;
        // Falls back to a fixed message when there is no error or the error has no message, so
        // showMessage always gets a non-null string.
        if (error == null || (message = error.getMessage()) == null) {
            message = "Ошибка при подтверждении заказа";
        }
        CoroutineLaunchUtils.showMessage(splitOrderFragment, message);
        Log.e("Split", error != null ? error.getMessage() : null, error);
        this.confirmButton.setClickable(true);
        // 8 is View.GONE, so the progress view stops showing and takes no layout space.
        this.fragment.getProgressView().setVisibility(8);
        return Unit.INSTANCE;
    }
}

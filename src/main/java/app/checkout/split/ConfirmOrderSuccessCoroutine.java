/*
 * Handles a successful order confirmation. invoke receives the server response as a String, and
 * create stores it in a fresh instance's argument. invokeSuspend first restores the screen that
 * ConfirmOrderLoadingCoroutine changed. It then turns the response into an order id and navigates
 * from the split-order fragment to payment selection, passing that id in a Bundle.
 */
package app.checkout.split;

import kotlin.ResultKt;

import android.os.Bundle;
import android.widget.Button;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment$onConfirmClicked$1$2", f = "SplitOrderFragment.kt", l = {}, m = "invokeSuspend")
public final class ConfirmOrderSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Button confirmButton;
    // Holds the response String given to invoke, and is set only by create.
    public Object argument;
    public final SplitOrderFragment fragment;

    public ConfirmOrderSuccessCoroutine(SplitOrderFragment splitOrderFragment, Button button, Continuation<? super ConfirmOrderSuccessCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = splitOrderFragment;
        this.confirmButton = button;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ConfirmOrderSuccessCoroutine confirmOrderSuccessCoroutine = new ConfirmOrderSuccessCoroutine(this.fragment, this.confirmButton, (Continuation) continuation);
        confirmOrderSuccessCoroutine.argument = value;
        return (Continuation<Unit>) (Continuation) confirmOrderSuccessCoroutine;
    }

    @Override
    public Object invoke(Object response, Object continuation) {
        // The response is cast to String before create, so a value of another type fails here with
        // ClassCastException.
        return ((ConfirmOrderSuccessCoroutine) (Continuation) create((String) response, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String response = (String) this.argument;
        // The progress view is hidden and the button re-enabled before navigating, so the button
        // is usable again if the user comes back to this screen.
        this.fragment.getProgressView().setVisibility(8);
        this.confirmButton.setClickable(true);
        SplitOrderFragment splitOrderFragment = this.fragment;
        Objects.requireNonNull(splitOrderFragment);
        // Strips double quotes from both ends of the response. For example, "A-17" wrapped in
        // quotes becomes A-17, and a response without quotes passes through unchanged.
        String orderId = StringsKt.trim(response, '"');
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        NavController navController = NavHostFragment.findNavController(splitOrderFragment);
        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // Payment selection is opened with isPostPayment set to false, with this order id.
        bundle.putBoolean("isPostPayment", false);
        // No NavOptions are passed, so the navigation graph's defaults for the global action
        // apply.
        navController.navigate(R.id.action_global_paymentSelectionFragment, bundle, null);
        return Unit.INSTANCE;
    }
}

/*
 * A SuspendLambda subclass that runs one GiftCardAdderKt.addGiftCard call as a two-state machine.
 * invoke starts a fresh copy made by create, and label records whether the call is being started
 * (0) or resumed (1).
 */
package app.checkout.payments;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionViewModel;

/**
 * Adds a gift card to the payment: looks up the card by its number and pin for the order's online
 * payment, and the view model publishes the card (or the failure) in its gift card events.
 */
public final class GiftCardPaymentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final PaymentSelectionViewModel model;
    public final String onlinePaymentId;
    public final String cardNumber;
    public final String pin;

    public GiftCardPaymentCoroutine(PaymentSelectionViewModel model, String onlinePaymentId, String cardNumber, String pin, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.onlinePaymentId = onlinePaymentId;
        this.cardNumber = cardNumber;
        this.pin = pin;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                // The label is advanced before the call, so when addGiftCard suspends and later
                // resumes this continuation, invokeSuspend enters case 1 instead of starting the
                // lookup again.
                this.label = 1;
                // The online payment id is the gift card payment's cart code.
                Object added = GiftCardAdderKt.addGiftCard(this.model, this.cardNumber, this.pin, this.onlinePaymentId, this);
                // COROUTINE_SUSPENDED means addGiftCard will resume this object later, so the
                // marker is passed up instead of Unit.
                if (added == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return added;
                }
                break;
            case 1:
                // Rethrows a failure delivered on resumption, so an exception from addGiftCard
                // reaches the code awaiting this lambda.
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each invoke builds a new instance through create and starts it with Unit, so this
        // object's own label is never advanced.
        return ((GiftCardPaymentCoroutine) create(p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return (Continuation) new GiftCardPaymentCoroutine(this.model, this.onlinePaymentId, this.cardNumber, this.pin, continuation);
    }
}

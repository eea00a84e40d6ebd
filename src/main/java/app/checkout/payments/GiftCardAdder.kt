/*
 * Fetches a gift card for payment and publishes the result, success or failure, to
 * mutableGiftCard.
 */
package app.checkout.payments

import tracing.toDataEvent
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionViewModel

suspend fun PaymentSelectionViewModel.addGiftCard(
    number: String,
    pin: String,
    cartCode: String?
) {
    val result = addGiftCardForPaymentUseCase.fetchGiftCard(number, pin, cartCode ?: "")

    if (!result.isFailure) {
        // On success, the entered PIN is written onto the returned card before it is published.
        result.getOrNull()?.apply { this.pin = pin }
    }

    mutableGiftCard.value = result.toDataEvent()
}

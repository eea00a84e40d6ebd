/*
 * Checkout contract for looking up a gift card; the Result holds the card's data or the failure.
 */
package app.checkout;

import ru.torrodex.mobileapp.domain.models.payments.GiftCardData;

interface GiftCardApi {
    /**
     * The order id is passed along with the card number and PIN.
     */
    suspend fun fetchGiftCard(cardNumber: String, cardPin: String, orderId: String): Result<GiftCardData>
}

package app.checkout;

import ru.torrodex.mobileapp.domain.models.payments.GiftCardData;

public interface GiftCardApi {
    /**
     * The order id is passed along with the card number and PIN.
     */
    Object fetchGiftCard(String cardNumber, String cardPin, String orderId,
                         zb.d_2<? super vb.i_2<GiftCardData>> continuation);
}

/*
 * Callback that receives a gift card's id and the sum typed for it.
 */
package app.checkout.payments;

public interface GiftCardSumListener {

    void onGiftCardSumChanged(String id, String value);
}

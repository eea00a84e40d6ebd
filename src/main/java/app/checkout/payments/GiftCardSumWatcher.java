/*
 * Passes every change in a gift card sum field to the adapter's listener, as the id of the card at
 * a fixed position together with the field's full current text.
 */
package app.checkout.payments;

import android.text.Editable;
import android.text.TextWatcher;

public final class GiftCardSumWatcher implements TextWatcher {

    public final int position;
    public final GiftCardAdapter adapter;

    public GiftCardSumWatcher(GiftCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        GiftCardAdapter currentAdapter = adapter;
            GiftCardSumListener sumListener = currentAdapter.listener;
            // The card is looked up on each change rather than at creation, so it follows the
            // adapter's list as it is then, and that index must still exist.
            String cardId = currentAdapter.giftCards.get(position).getId();
            sumListener.onGiftCardSumChanged(cardId, String.valueOf(s));
                }
}

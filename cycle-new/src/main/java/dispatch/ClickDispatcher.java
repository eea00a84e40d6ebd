package dispatch;

import android.view.View;

import app.checkout.split.DeliveryAddressAdapter;

/**
 * Click listener shared by checkout rows; kind selects what the click on target does.
 * Kind 7: the recipient block of the split order header asks its listener to edit the recipient.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 7:
                ((DeliveryAddressAdapter) this.target).listener.onRecipientEdit();
                return;
            default:
                return;
        }
    }
}

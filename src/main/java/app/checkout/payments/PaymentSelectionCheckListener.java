/*
 * A single switch listener class shared by three screens: it toggles the gift card details on
 * PaymentSelectionFragment, edits the pick-up type filter on PickUpFilterFragment, or turns the
 * pick-point display on ProductLogisticInfoFragment on and off. kind picks the branch and target
 * is cast to the matching fragment, so the fragment passed in must be the one its kind expects, or
 * the cast throws ClassCastException.
 */
package app.checkout.payments;

import android.view.View;
import android.widget.CompoundButton;

import ru.torrodex.mobileapp.databinding.PaymentSelectionBinding;
import app.fragments.BaseFragment;

import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment;

public final class PaymentSelectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    // kind: 0 — подарочная карта, 1 — фильтр пунктов выдачи, иначе — логистика товара
    public final int kind;
    public final Object target;

    public PaymentSelectionCheckListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                    PaymentSelectionFragment paymentSelectionFragment = (PaymentSelectionFragment) this.target;
                    int i = PaymentSelectionFragment.DEFAULT_INDEX;
                    PaymentSelectionBinding paymentSelectionBinding = paymentSelectionFragment.binding;
                    View view = paymentSelectionBinding.giftCardInfoLyt;
                    // Checked shows the block with 0, View.VISIBLE, and unchecked removes it from
                    // the layout with 8, View.GONE.
                    view.setVisibility(isChecked ? 0 : 8);
                    return;
                }
                case 1: {
                    PickUpFilterFragment pickUpFilterFragment = (PickUpFilterFragment) this.target;
                    int i2 = PickUpFilterFragment.DEFAULT_INDEX;
                    if (isChecked) {
                        // The button's tag names the type, so every button wired with kind 1 needs
                        // a non-null tag for toString to be called on.
                        pickUpFilterFragment.selectedTypes.add(compoundButton.getTag().toString());
                    } else {
                        pickUpFilterFragment.selectedTypes.remove(compoundButton.getTag().toString());
                    }
                    return;
                }
                default: {
                    ProductLogisticInfoFragment productLogisticInfoFragment = (ProductLogisticInfoFragment) this.target;
                    int i3 = ProductLogisticInfoFragment.DEFAULT_INDEX;
                    productLogisticInfoFragment.showPickPoints = isChecked;
                    productLogisticInfoFragment.rebuildPickPointList();
                    return;
                }
            }
        }
    }

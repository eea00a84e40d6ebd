/*
 * Listener that stores a switch's checked state in the fragment's showStores flag and then has the
 * fragment rebuild its pick point list from that flag.
 */
package app.logistic.ui;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment;

public final class LogisticSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final ProductLogisticInfoFragment fragment;

    public LogisticSwitchListener(ProductLogisticInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ProductLogisticInfoFragment owner = fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.showStores = isChecked;
        // The rebuild runs after the flag is set, so the list reflects the new toggle state.
        owner.rebuildPickPointList();
    }
}

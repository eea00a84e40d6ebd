/*
 * One click listener class serves two PickUpMapFragment actions, chosen by type. Type 0 navigates
 * with action_pickup_map_to_types and an empty Bundle, and any other value hides the bottom sheet.
 */
package app.checkout.pickup;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;

public final class PickupMapClickListener implements View.OnClickListener {

    public final int type;
    public final PickUpMapFragment fragment;

    public PickupMapClickListener(PickUpMapFragment pickUpMapFragment, int type) {
        this.type = type;
        this.fragment = pickUpMapFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NavController controller = NavHostFragment.findNavController(this.fragment);
                controller.navigate(R.id.action_pickup_map_to_types, new Bundle(), null);
                return;
            }
            default: {
                BottomSheetBehavior<RelativeLayout> bottomSheetBehavior = this.fragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // 5 is BottomSheetBehavior.STATE_HIDDEN. Nothing happens while the fragment
                    // has no behavior.
                    bottomSheetBehavior.setState(5);
                }
                return;
            }
        }
    }
}

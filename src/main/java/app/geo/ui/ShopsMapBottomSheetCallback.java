/*
 * Switches the map screen's shop sheet between its two layouts as the bottom sheet changes state.
 * Expanded fills the parent, hides the app bar and shows the expanded sheet. Collapsed and hidden
 * wrap the content, show the app bar and show the half-expanded sheet, and any other state changes
 * nothing. Each change reads fragment.binding, so the binding must be set whenever the sheet
 * moves.
 */
package app.geo.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

import ru.torrodex.mobileapp.databinding.BottomSheetMapShopsBinding;
import ru.torrodex.mobileapp.databinding.FragmentShopBinding;

public final class ShopsMapBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
   public final ShopsMapFragment fragment;

   public ShopsMapBottomSheetCallback(ShopsMapFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public void onSlide(@NonNull View bottomSheet, float slideOffset) {

   }

   // States: 3 = expanded, 4 = collapsed, 5 = hidden
   @Override
   public void onStateChanged(@NonNull View bottomSheet, int newState) {
      if (newState != 3) {
         if (newState != 4) {
            if (newState == 5) {
               Objects.requireNonNull(fragment);
               ShopsMapFragment.setAppBarVisible(fragment, true);
               // -2 is WRAP_CONTENT, so the sheet shrinks back to the height of its content.
               bottomSheet.getLayoutParams().height = -2;
               FragmentShopBinding binding = fragment.binding;
               View expandedSheet = ((BottomSheetMapShopsBinding)binding.bottomSheetMapShops).shopsExpandedSheet;
               // 8 is GONE and 0 is VISIBLE, so the half-expanded view takes the place of the
               // expanded one.
               expandedSheet.setVisibility(8);
               binding = fragment.binding;
               View halfExpandedSheet = ((BottomSheetMapShopsBinding)binding.bottomSheetMapShops).shopsHalfExpandedSheet;
               halfExpandedSheet.setVisibility(0);
            }
         } else {
            // Collapsed gets exactly the same layout as hidden.
            ShopsMapFragment.setAppBarVisible(fragment, true);
            bottomSheet.getLayoutParams().height = -2;
            FragmentShopBinding binding = fragment.binding;
            View expandedSheet = ((BottomSheetMapShopsBinding)binding.bottomSheetMapShops).shopsExpandedSheet;
            expandedSheet.setVisibility(8);
            binding = fragment.binding;
            View halfExpandedSheet = ((BottomSheetMapShopsBinding)binding.bottomSheetMapShops).shopsHalfExpandedSheet;
            halfExpandedSheet.setVisibility(0);
            Objects.requireNonNull(fragment);
         }
      } else {
         // Expanded is the only state that hides the app bar.
         ShopsMapFragment.setAppBarVisible(fragment, false);
         FragmentShopBinding binding = fragment.binding;
         View expandedSheet = ((BottomSheetMapShopsBinding)binding.bottomSheetMapShops).shopsExpandedSheet;
         expandedSheet.setVisibility(0);
         binding = fragment.binding;
         View halfExpandedSheet = ((BottomSheetMapShopsBinding)binding.bottomSheetMapShops).shopsHalfExpandedSheet;
         halfExpandedSheet.setVisibility(8);
         // -1 is MATCH_PARENT, letting the expanded sheet take the full height of its parent.
         bottomSheet.getLayoutParams().height = -1;
         Objects.requireNonNull(fragment);
      }
   }
}

/*
 * Handles a tap on a city row for one of two screens, chosen by kind. With kind 0 the owner is a
 * city-select dialog. The tapped city's postal code and region ISO code go to the shared view
 * model through a coroutine, and then the dialog closes. Any other kind treats the owner as a
 * city-select screen in the navigation graph. It hands the tapped city back to the previous screen
 * through that screen's saved state, then navigates up.
 */
package app.catalog;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.observers.SetRegionCoroutineKt;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;

import ru.torrodex.mobileapp.domain.models.geo.City;
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel;
import ru.torrodex.mobileapp.presentation.ui.common.CitySelectDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.CitySelectFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CitySelectItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Cast at click time to the fragment type that kind expects, so a mismatch throws
     * ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public CitySelectItemClickListener(androidx.fragment.app.DialogFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int currentKind = this.kind;
        SavedStateHandle savedStateHandle = null;
        switch (currentKind) {
            case 0:
                CitySelectDialogFragment citySelectDialogFragment = (CitySelectDialogFragment) this.owner;
                int defaultStyle = CitySelectDialogFragment.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(citySelectDialogFragment, "this$0");
                // position indexes the dialog's cities list, so the rows shown must match that
                // list in order.
                City city = citySelectDialogFragment.cities.get(position);
                CommonViewModel commonViewModel = citySelectDialogFragment.getViewModel();
                String postalCode = city.getPostalCode();
                // A city with no postal code stops the handler here with an exception, before any
                // coroutine starts.
                Intrinsics.checkNotNull(postalCode);
                String regionIsoCode = city.getRegionIsoCode();
                Objects.requireNonNull(commonViewModel);
                Intrinsics.checkNotNullParameter(regionIsoCode, "regionIsoCode");
                // Runs in the view model's scope, so the region update keeps going after the
                // dialog below is dismissed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(commonViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetRegionCoroutineKt.SetRegionCoroutine(commonViewModel, postalCode, regionIsoCode, continuation));
                citySelectDialogFragment.dismiss();
                return;
            default:
                CitySelectFragment citySelectFragment = (CitySelectFragment) this.owner;
                int defaultFlag = CitySelectFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(citySelectFragment, "this$0");
                NavController navController = NavHostFragment.findNavController(citySelectFragment);
                Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
                // With no previous back stack entry the city is not handed back, but the screen
                // still navigates up.
                NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
                if (backStackEntry != null) {
                    savedStateHandle = backStackEntry.getSavedStateHandle();
                }
                if (savedStateHandle != null) {
                    // The value is read from filteredCities, not the full list, so position must
                    // match the filtered rows.
                    savedStateHandle.set("CITY_RESULT", citySelectFragment.filteredCities.get(position));
                }
                NavController popController = NavHostFragment.findNavController(citySelectFragment);
                Intrinsics.checkNotNullExpressionValue(popController, "NavHostFragment.findNavController(this)");
                popController.navigateUp();
                return;
        }
    }
}

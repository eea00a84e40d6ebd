package app.catalog;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.o0_2;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.observers.SetRegionCoroutine;

import java.util.Objects;

import app.cart.mapper.z_2;

import ru.torrodex.mobileapp.domain.models.geo.City;
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel;
import ru.torrodex.mobileapp.presentation.ui.common.CitySelectDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.CitySelectFragment;

import app.coroutine.f0_2;

/**
 * One listener serves two screens. Kind 0 expects owner to be a CitySelectDialogFragment, and any
 * other kind expects a CitySelectFragment. A mismatch throws ClassCastException on the first
 * click.
 */
public final class CitySelectItemClickListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int kind;

    public CitySelectItemClickListener(androidx.fragment.app.m_2 fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int currentKind = this.kind;
        o0_2 savedStateHandle = null;
        switch (currentKind) {
            case 0:
                CitySelectDialogFragment citySelectDialogFragment = (CitySelectDialogFragment) this.owner;
                int defaultStyle = CitySelectDialogFragment.DEFAULT_STYLE;
                f0_2.m(citySelectDialogFragment, "this$0");
                // position indexes cities directly, so the dialog's list must show cities in the
                // same order. A position out of range throws.
                City city = citySelectDialogFragment.cities.get(position);
                CommonViewModel commonViewModel = citySelectDialogFragment.getViewModel();
                String postalCode = city.getPostalCode();
                f0_2.k(postalCode);
                String regionIsoCode = city.getRegionIsoCode();
                Objects.requireNonNull(commonViewModel);
                f0_2.m(regionIsoCode, "regionIsoCode");
                // The region update is started with the chosen postal code and region code, and
                // the dialog is closed on the next line.
                z_2.p(c.c_2.h(commonViewModel), null, null, new SetRegionCoroutine(commonViewModel, postalCode, regionIsoCode, null), 3, null);
                citySelectDialogFragment.R1(false, false);
                return;
            default:
                CitySelectFragment citySelectFragment = (CitySelectFragment) this.owner;
                int defaultFlag = CitySelectFragment.defaultFlag;
                f0_2.m(citySelectFragment, "this$0");
                NavController navController = NavHostFragment.Q1(citySelectFragment);
                f0_2.j(navController, "NavHostFragment.findNavController(this)");
                // If there is no entry or no saved state, the selection is silently dropped, but
                // the navigation call below still runs.
                androidx.navigation.j_2 backStackEntry = navController.h();
                if (backStackEntry != null) {
                    savedStateHandle = backStackEntry.a();
                }
                if (savedStateHandle != null) {
                    // This reads filteredCities, not the full list, so position must come from the
                    // filtered adapter.
                    savedStateHandle.c("CITY_RESULT", citySelectFragment.filteredCities.get(position));
                }
                NavController popController = NavHostFragment.Q1(citySelectFragment);
                f0_2.j(popController, "NavHostFragment.findNavController(this)");
                // Runs even when no result was stored.
                popController.l();
                return;
        }
    }
}

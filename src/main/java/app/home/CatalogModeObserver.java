package app.home;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.Objects;

import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel;

/**
 * Retries loading the catalog mode flag after an error.
 */
public final class CatalogModeObserver extends hc.j_2 implements gc.a_2 {
    public final HomeFragment fragment;

    public CatalogModeObserver(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public Object o() {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.DEFAULT_INDEX;
        HomeViewModel homeViewModel = homeFragment.setupMap();
        Objects.requireNonNull(homeViewModel);
        // Each retry builds a new LiveData. It is observed with the fragment's view lifecycle
        // owner, not the fragment itself.
        LiveData data = androidx.lifecycle.j_2.a(ve.l0_2.b, 0L, new CatalogModeLoader(homeViewModel, null), 2);
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        ve.f0_2.l(viewLifecycleOwner, "viewLifecycleOwner");
        tb.c_2.c(data, viewLifecycleOwner, null, null, new CatalogModeHandlerRef(this.fragment), 6);
        return vb.o_2.a;
    }
}

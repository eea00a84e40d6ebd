/*
 * Keeps the main activity's chrome in step with navigation: on every destination change it reads
 * the new destination's id and shows or hides the support action bar and the bottom navigation
 * view. Most branches set both widgets, so the result depends only on the id; the category
 * navigator branch touches the action bar alone.
 */
package app.observers;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.MainActivity;

/**
 * Holds no state besides the activity, so one instance can serve every destination change of that
 * activity.
 */
public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        MainActivity mainActivity = this.activity;
        int flag = MainActivity.DEFAULT_FLAG;
        // The default branch is written first but still applies only to ids that no case below
        // lists, since Java matches case labels regardless of their order.
        switch (destination.getId()) {
            default: {
                ActionBar actionBar = mainActivity.getSupportActionBar();
                // getSupportActionBar returns null when the activity has no action bar, hence the
                // same guard in every branch.
                if (actionBar != null) {
                    // Show the action bar again if it was hidden
                    actionBar.show();
                }
                View navView = (BottomNavigationView) mainActivity.binding.navView;
                // 0 is View.VISIBLE and 8 is View.GONE, so hiding also frees the navigation view's
                // layout space.
                navView.setVisibility(0);
                break;
            }
            // This id gets exactly the same treatment as the next group: both the action bar and
            // the bottom navigation are hidden.
            case R.id.appDisabledFragment: {
                ActionBar actionBar = mainActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
                View navView = (BottomNavigationView) mainActivity.binding.navView;
                navView.setVisibility(8);
                break;
            }
            case R.id.deliveryAddressAdd:
            case R.id.deliveryNewAddressMap:
            case R.id.deliveryPickUpList:
            case R.id.deliveryPickUpMap:
            case R.id.deliveryPickupFilters:
            case R.id.deliveryTypesFragment:
            case R.id.loginFragment:
            case R.id.splitFragment: {
                ActionBar actionBar = mainActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
                View navView = (BottomNavigationView) mainActivity.binding.navView;
                navView.setVisibility(8);
                break;
            }
            // These destinations hide the action bar but keep the bottom navigation visible.
            case R.id.homeFragment:
            case R.id.catalogFragment:
            case R.id.allSportsFragment:
            case R.id.searchFragment:
            case R.id.productListingFragment:
            case R.id.productDetailFragment:
            case R.id.unitellerFragment:
            case R.id.reviewsFragment: {
                ActionBar actionBar = mainActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
                View navView = (BottomNavigationView) mainActivity.binding.navView;
                navView.setVisibility(0);
                break;
            }
            // Only the action bar is hidden; the bottom navigation keeps whatever visibility the
            // previous destination left, for example visible when coming from homeFragment and
            // gone when coming from loginFragment.
            case R.id.categoryNavigatorFragment: {
                ActionBar actionBar = mainActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
                break;
            }
        }
    }

    public NavDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

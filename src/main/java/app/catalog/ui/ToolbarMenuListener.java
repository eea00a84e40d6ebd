/*
 * Toolbar click handler shared by three screens and selected by menuType. A value of 0 is
 * CatalogFragment and 1 is HomeFragment; both open search. Any other value is the product listing
 * filter dialog, whose reset item prunes the filters and reloads. Each branch casts the owner, so
 * the fragment passed in must match menuType.
 */
package app.catalog.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.catalog.CatalogFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingViewModel;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener
{
   public final int menuType;
   public final Object owner;

   public ToolbarMenuListener(Fragment fragment, int i)
   {
      menuType = i;
      owner = fragment;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem)
   {
      switch(menuType)
      {
         case 0:
            final CatalogFragment catalogFragment = (CatalogFragment)owner;
            if(menuItem.getItemId() == R.id.search)
            {
               NavHostFragment.findNavController(catalogFragment).navigate(R.id.action_global_searchFragment, (Bundle)null, null);
               return true;
            }
            return false;
         case 1:
            HomeFragment homeFragment = (HomeFragment)owner;
            if(menuItem.getItemId() == R.id.mi_search)
            {
               NavHostFragment.findNavController(homeFragment).navigate(R.id.action_homeFragment_to_searchFragment, new Bundle(), null);
               return true;
            }
            return false;
         default:
            ProductListingFiltersDialogFragment fragmentProductListingFilter = (ProductListingFiltersDialogFragment)owner;
            if(menuItem.getItemId() == R.id.mi_reset)
            {
               // Reset all filters except the category one
               ProductListingViewModel plpViewModel = fragmentProductListingFilter.getViewModel();
               Map<String,String> filterMap = plpViewModel.productListingRequest.getFilterMap();
               // A null map and a map with no categoryIds entry both give null here.
               String categoryId = filterMap != null ? filterMap.get("categoryIds") : null;
               // Example: {categoryIds=12, brand=5, size=M} becomes {categoryIds=12}. When
               // categoryId is null the request gets an empty map.
               plpViewModel.productListingRequest.setFilterMap(categoryId != null ? MapsKt.mapOf(new Pair<>("categoryIds", categoryId)) : MapsKt.emptyMap());
               // The reload runs after the map is replaced, so the new request carries only the
               // kept filter.
               fragmentProductListingFilter.getViewModel().loadProductListing();
            }
            // Also reached after a reset, so even that click is reported as not consumed.
            return false;
      }
   }
}

/*
 * Handles toolbar menu clicks for two screens, chosen by the menuType given at construction. A
 * value of 0 treats the owner as a CategoryNavigatorFragment and opens search on the search item.
 * Any other value treats it as a ProductListingFragment and opens search on the mi_search item.
 */
package app.catalog.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.catalog.CategoryNavigatorFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;

import app.fragments.BaseFragment;

/**
 * Обработчик нажатий на иконки в меню
 */
public final class NavigatorMenuListener implements Toolbar.OnMenuItemClickListener
{
   public final int menuType;
   public final Object owner;

   /**
    * The owner's real class must match menuType. The cast happens only at click time, so a
    * mismatch throws ClassCastException then.
    */
   public NavigatorMenuListener(BaseFragment fragment, int i)
   {
      menuType = i;
      owner = fragment;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem)
   {
      switch(this.menuType)
      {
         case 0:
            final CategoryNavigatorFragment categoryNavigatorFragment = (CategoryNavigatorFragment)owner;
            if(menuItem.getItemId() == R.id.search)
            {
               NavHostFragment.findNavController(categoryNavigatorFragment).navigate(R.id.action_global_searchFragment, (Bundle)null, null);
               // true marks the click consumed; any other item returns false and is left to other
               // handlers.
               return true;
            }
            return false;
         default:
            ProductListingFragment productListingFragmentFragment = (ProductListingFragment)owner;
            if(menuItem.getItemId() == R.id.mi_search)
            {
               NavHostFragment.findNavController(productListingFragmentFragment).navigate(R.id.action_productListingFragment_to_searchFragment, new Bundle(), null);
               return true;
            }
            return false;
      }
   }
}

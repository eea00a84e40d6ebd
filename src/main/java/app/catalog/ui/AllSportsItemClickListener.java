/*
 * Handles a tap on a row of the all-sports list. It finds the MainMenuItem whose name matches the
 * tapped row, then navigates to the product listing graph with that item's id and name as the
 * categoryId and categoryTitle arguments.
 */
package app.catalog.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem;
import ru.torrodex.mobileapp.presentation.ui.catalog.AllSportsFragment;

public final class AllSportsItemClickListener implements AdapterView.OnItemClickListener
{
   public final List sports;
   public final AllSportsFragment fragment;

   public AllSportsItemClickListener(List list, AllSportsFragment allSportsFragment)
   {
      sports = list;
      fragment = allSportsFragment;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id)
   {
      // The adapter shows the filtered names: the sport is the one of the name on the row tapped.
      Object shownName = parent.getItemAtPosition(position);
      // Linear search that reuses position as the index. With duplicate names the first match
      // wins. If no name matches, sports.get runs past the end and throws
      // IndexOutOfBoundsException.
      for (position = 0; !((MainMenuItem)sports.get(position)).getName().equals(shownName); position++);
      List sportList = sports;
      AllSportsFragment allSportsFragment = fragment;
      String categoryId = ((MainMenuItem)sportList.get(position)).getId();
      String categoryTitle = ((MainMenuItem)sportList.get(position)).getName();
      Bundle bundle = new Bundle();
      bundle.putString("categoryId", categoryId);
      bundle.putString("categoryTitle", categoryTitle);
      NavHostFragment.findNavController(allSportsFragment).navigate(R.id.action_allSportsFragment_to_product_listing_graph, bundle, null);
   }
}

/*
 * Binds each StoreServiceCategory to an item_size row, styles the row by its selected flag, and
 * gives it a FilterServiceClickHandler that holds the category, the holder and this adapter. The
 * adapter keeps the caller's list as given and reads it by position on every bind, so a change to
 * the list shows only after the adapter is notified.
 */
package app.geo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.catalog.FilterServiceClickHandler;
import app.checkout.delivery.ViewInflater;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.stores.StoreServiceCategory;

/**
 * RecyclerView adapter for displaying service categories.
 * Displays a list of categories with their selection state:
 * - Selected categories are shown with black text and a close icon
 * - Unselected categories are shown with blue text
 *
 * @param categories List of store service categories to display
 * @param listener Listener for category selection changes
 */
public final class ServiceCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   public final List<StoreServiceCategory> categories;
   public final CategorySelectionListener listener;

   public ServiceCategoryAdapter(
       final List<StoreServiceCategory> categories,
       final CategorySelectionListener listener
   ) {
      this.categories = categories;
      this.listener = listener;
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(
       @NonNull final ViewGroup viewGroup,
       final int viewType
   ) {
      final View view = ViewInflater.inflate(viewGroup, "viewGroup", R.layout.item_size, viewGroup, false);
      return new ServiceCategoryViewHolder(view);
   }

   @Override
   public void onBindViewHolder(
       @NonNull final RecyclerView.ViewHolder holder,
       final int position
   ) {
      // This cast holds because onCreateViewHolder only ever creates a ServiceCategoryViewHolder.
      final ServiceCategoryViewHolder viewHolder = (ServiceCategoryViewHolder) holder;
      final StoreServiceCategory category = categories.get(position);
      viewHolder.nameView.setText(category.getName());

      // Both branches set the colour and the icon visibility, because a recycled holder keeps the
      // previous row's state.
      if (!category.isSelected()) {
         viewHolder.nameView.setTextColor(ContextCompat.getColor(
             viewHolder.nameView.getContext(), R.color.aeroBlue));
         // INVISIBLE rather than GONE keeps the icon's space, so the row's width does not jump
         // when it is selected.
         viewHolder.closeView.setVisibility(View.INVISIBLE);
      } else {
         viewHolder.closeView.setVisibility(View.VISIBLE);
         viewHolder.nameView.setTextColor(ContextCompat.getColor(
             viewHolder.nameView.getContext(), R.color.aeroBlack));
      }
      // A new handler is set on each bind so it captures this row's current category, not a
      // recycled row's old one.
      viewHolder.itemView.setOnClickListener(new FilterServiceClickHandler(category, viewHolder, this, 2));
   }

   @Override
   public int getItemCount() {
      // The count is read from the shared list each time; a null list would throw here.
      return categories.size();
   }

   public static final class ServiceCategoryViewHolder extends RecyclerView.ViewHolder {

      public final TextView nameView;
      public final ImageView closeView;

      public ServiceCategoryViewHolder(@NonNull final View view) {
         super(view);
         // item_size is reused for categories: size_value holds the name and size_close the close
         // icon.
         nameView = view.findViewById(R.id.size_value);
         closeView = view.findViewById(R.id.size_close);
      }
   }

   public interface CategorySelectionListener {
      void onCategoriesSelected(List<StoreServiceCategory> categories);
   }
}

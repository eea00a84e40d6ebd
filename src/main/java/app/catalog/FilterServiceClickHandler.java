/*
 * Handles three kinds of click, chosen by kind, and reads the three stored objects differently for
 * each kind. Kind 0 forwards a product comparison from a product card holder to its listener. Kind
 * 1 toggles one colour value in a colour filter adapter and reports the change with the row's root
 * view. Any other kind flips a store service category's selection and updates its close view. It
 * then passes every category to the adapter's listener and redraws the list.
 */
package app.catalog;

import android.view.View;
import android.widget.RelativeLayout;

import app.catalog.filter.ColorFilterAdapter;
import app.filter.listener.FilterListener;
import app.geo.ui.ServiceCategoryAdapter;

import ru.torrodex.mobileapp.domain.models.catalog.Filter;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;
import ru.torrodex.mobileapp.domain.models.stores.StoreServiceCategory;

import kotlin.jvm.internal.Intrinsics;

public final class FilterServiceClickHandler implements View.OnClickListener {
    /**
     * Their types depend on kind: holder, source and product for 0; adapter, filter value and
     * colour holder for 1; category, holder and adapter otherwise.
     */
    public final Object owner, arg1, arg2;
    public final int kind;

    public FilterServiceClickHandler(Object owner, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) owner;
                String source = (String) arg1;
                ProductCard productCard = (ProductCard) arg2;
                Intrinsics.checkNotNullParameter(productCardViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(source, "$source");
                Intrinsics.checkNotNullParameter(productCard, "$product");
                // This is the same call as the non-zero branch of ProductCardClickHandler, so both
                // routes reach onProductCompare the same way.
                productCardViewHolder.listener.onProductCompare(source, productCard);
                break;
            } case 1: {
                ColorFilterAdapter adapter = (ColorFilterAdapter) this.owner;
                Filter.Value filterValue = (Filter.Value) this.arg1;
                ColorFilterAdapter.ColorViewHolder holder = (ColorFilterAdapter.ColorViewHolder) this.arg2;
                int defaultValue = ColorFilterAdapter.ColorViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(filterValue, "$filterValues");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // The result of add picks the branch. true reports onFilterSelected; false leads
                // to removing the value and reporting onFilterDeselected.
                if (adapter.selectedColors.add(filterValue.getValue())) {
                    FilterListener filterListener = adapter.listener;
                    RelativeLayout layout = holder.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
                    filterListener.onFilterSelected(layout, adapter.selectedColor, filterValue.getValue());
                } else {
                    adapter.selectedColors.remove(filterValue.getValue());
                    FilterListener filterListener = adapter.listener;
                    RelativeLayout layout = holder.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
                    filterListener.onFilterDeselected(layout, adapter.selectedColor, filterValue.getValue());
                }
                break;
            } default: {
                StoreServiceCategory service = (StoreServiceCategory) this.owner;
                ServiceCategoryAdapter.ServiceCategoryViewHolder viewHolder = (ServiceCategoryAdapter.ServiceCategoryViewHolder) this.arg1;
                ServiceCategoryAdapter adapter = (ServiceCategoryAdapter) this.arg2;
                Intrinsics.checkNotNullParameter(service, "$service");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                service.setSelected(!service.isSelected());
                // 0 is VISIBLE and 8 is GONE, so the close view shows only while the category is
                // selected.
                viewHolder.closeView.setVisibility(service.isSelected() ? 0 : 8);
                // The listener gets the adapter's whole categories list, not just the tapped one,
                // after the flag has been flipped.
                adapter.listener.onCategoriesSelected(adapter.categories);
                // Rebinds every row, not only the tapped one, after the listener has run.
                adapter.notifyDataSetChanged();
            }
        }
    }
}

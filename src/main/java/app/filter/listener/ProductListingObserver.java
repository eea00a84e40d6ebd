package app.filter.listener;

import androidx.lifecycle.h0_2;

import app.paging.flow.o1;

import app.catalog.filter.SubcategoryAdapter;

import java.util.List;
import java.util.Objects;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;

import app.coroutine.f0_2;

/**
 * One observer class for two sources, chosen by action. Action 0 takes paging data, and any other
 * value takes subcategory events.
 */
public final class ProductListingObserver implements h0_2 {

    public final int action;
    public final ProductListingFragment fragment;

    public ProductListingObserver(ProductListingFragment productListingFragment, int i) {
        this.action = i;
        this.fragment = productListingFragment;
    }

    @Override // androidx.lifecycle.h0_2
    public final void a(Object obj) {
        switch (this.action) {
            case 0:
                ProductListingFragment this$0 = this.fragment;
                o1 it = (o1) obj;
                int i2 = ProductListingFragment.REQUEST_CODE;
                f0_2.m(this$0, "this$0");
                // A new PagingDataCollector is created for every emitted value.
                l4.z_2.p(this$0, null, null, new PagingDataCollector(this$0, it, null), 3, null);
                return;
            default:
                ProductListingFragment owner = this.fragment;
                DataEvent dataEvent = (DataEvent) obj;
                int i3 = ProductListingFragment.REQUEST_CODE;
                f0_2.m(owner, "this$0");
                SubcategoryAdapter subcategoryAdapter = owner.subcategoryAdapter;
                List subcategories = (List) dataEvent.data;
                // A null adapter throws here even when the event carries no subcategories.
                Objects.requireNonNull(subcategoryAdapter);
                // A null or empty list keeps the adapter's current items. Otherwise they are
                // replaced entirely before the adapter is notified.
                if (subcategories != null && !subcategories.isEmpty()) {
                    subcategoryAdapter.subcategories.clear();
                    subcategoryAdapter.subcategories.addAll(subcategories);
                    subcategoryAdapter.p.b();
                }
                return;
        }
    }
}

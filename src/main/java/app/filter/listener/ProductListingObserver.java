/*
 * Reacts to LiveData updates for the product listing fragment, with the action number choosing the
 * kind of value. Action 0 receives PagingData and hands it to a coroutine, and any other action
 * receives a DataEvent whose list refreshes the subcategory adapter.
 */
package app.filter.listener;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.catalog.filter.SubcategoryAdapter;

import java.util.List;
import java.util.Objects;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ProductListingObserver implements Observer {

    /**
     * Decides how onChanged casts its argument; a value of the wrong type for the action throws
     * ClassCastException.
     */
    public final int action;
    public final ProductListingFragment fragment;

    public ProductListingObserver(ProductListingFragment productListingFragment, int i) {
        this.action = i;
        this.fragment = productListingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                ProductListingFragment this$0 = this.fragment;
                PagingData it = (PagingData) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Each new PagingData starts its own coroutine in the fragment's lifecycle scope,
                // running PagingDataCollector with that data.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagingDataCollector(this$0, it, null));
                return;
            default:
                ProductListingFragment owner = this.fragment;
                DataEvent dataEvent = (DataEvent) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                SubcategoryAdapter subcategoryAdapter = owner.subcategoryAdapter;
                List subcategories = (List) dataEvent.getData();
                // A null adapter throws NullPointerException before the list is checked.
                Objects.requireNonNull(subcategoryAdapter);
                // A null or empty list leaves the current subcategories shown; otherwise they are
                // replaced, not appended.
                if (subcategories != null && !subcategories.isEmpty()) {
                    subcategoryAdapter.subcategories.clear();
                    subcategoryAdapter.subcategories.addAll(subcategories);
                    subcategoryAdapter.notifyDataSetChanged();
                }
                return;
        }
    }
}

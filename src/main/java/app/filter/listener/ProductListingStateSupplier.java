/*
 * Supplies a paging source for the product listing, built from the view model's use case, the
 * fixed request and the view model's product count LiveData.
 */
package app.filter.listener;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.paging.ProductListingPagingSource;

import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingViewModel;

public final class ProductListingStateSupplier extends Lambda implements Function0 {
    public final ProductListingViewModel this$0;
    public final ProductListingRequest $request;

    public ProductListingStateSupplier(ProductListingViewModel viewModel, ProductListingRequest request) {
        super(0);
        this.this$0 = viewModel;
        this.$request = request;
    }

    @Override
    public Object invoke() {
        // Creates a new source on each call, reading productCountSource's current value at that
        // moment.
        return new ProductListingPagingSource(this.this$0.productListingUseCase, this.$request, (MutableLiveData) this.this$0.productCountSource.getValue());
    }
}

package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.catalog.Filter;
import ru.torrodex.mobileapp.domain.models.catalog.ProductListing;
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;
import ru.torrodex.mobileapp.domain.models.catalog.Sort;
import ru.torrodex.mobileapp.domain.models.product.Product;
import vb.i_2;
import zb.d_2;

public interface ProductApi {
    /**
     * Listing and getFilters share one ProductListingRequest type.
     */
    Object getProductListing(ProductListingRequest request, d_2<? super i_2<ProductListing>> _completion);

    Object getFilters(ProductListingRequest request, d_2<? super i_2<? extends List<Filter>>> _completion);

    /**
     * Sort options need no request.
     */
    Object getSortOptions(d_2<? super i_2<? extends List<Sort>>> _completion);

    Object getProduct(String id, d_2<? super i_2<Product>> _completion);

    /**
     * Completes with a single string for the given extra value.
     */
    Object getProductSlug(String extra, d_2<? super i_2<String>> _completion);

    /**
     * Sizes are fetched by product id, separately from getProduct.
     */
    Object getProductSizes(String id, d_2<? super i_2<? extends List<Product.Size>>> _completion);
}

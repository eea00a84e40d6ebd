/*
 * Product calls of the catalogue: listings, filters and sort options for a listing screen, plus
 * details, slug and sizes per product id.
 */
package app.api;

import ru.torrodex.mobileapp.domain.models.catalog.Filter;
import ru.torrodex.mobileapp.domain.models.catalog.ProductListing;
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;
import ru.torrodex.mobileapp.domain.models.catalog.Sort;
import ru.torrodex.mobileapp.domain.models.product.Product;

interface ProductApi {
    /**
     * Listing and getFilters share one ProductListingRequest type.
     */
    suspend fun getProductListing(request: ProductListingRequest): Result<ProductListing>

    /**
     * Filters use the same request as the listing, so one request object can drive both calls.
     */
    suspend fun getFilters(request: ProductListingRequest): Result<List<Filter>>

    /**
     * Sort options need no request.
     */
    suspend fun getSortOptions(): Result<List<Sort>>

    /**
     * Returns the full product by id; its sizes come through getProductSizes.
     */
    suspend fun getProduct(id: String): Result<Product>

    /**
     * Completes with a single string for the given extra value.
     */
    suspend fun getProductSlug(extra: String): Result<String>

    /**
     * Sizes are fetched by product id, separately from getProduct.
     */
    suspend fun getProductSizes(id: String): Result<List<Product.Size>>
}

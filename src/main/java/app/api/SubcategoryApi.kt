package app.api;

import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory;

/**
 * Takes the same ProductListingRequest type as the product listing and filter calls.
 */
interface SubcategoryApi {
    /**
     * Gets subcategories corresponding to given listing request.
     */
    suspend fun getSubcategories(request: ProductListingRequest): Result<List<Subcategory>>
}

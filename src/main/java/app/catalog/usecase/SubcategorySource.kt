/*
 * Catalog contract for subcategories of a listing request; source can be called outside a
 * coroutine, though collecting its flow needs one.
 */
package app.catalog.usecase;

import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory;

import kotlinx.coroutines.flow.Flow

/**
 * Unlike its siblings, this returns the flow directly instead of going through a continuation.
 */
interface SubcategorySource {
    fun source(productListingRequest: ProductListingRequest): Flow<Result<List<Subcategory>>>
}

package app.catalog.usecase;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory;

import flow.DataFlow;
import result.Result;

/**
 * Unlike its siblings, this returns the flow directly instead of going through a continuation.
 */
public interface SubcategorySource {
    DataFlow<Result<List<Subcategory>>> source(ProductListingRequest productListingRequest);
}

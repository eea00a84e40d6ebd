package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory;
import vb.i_2;
import zb.d_2;

/**
 * Takes the same ProductListingRequest type as the product listing and filter calls.
 */
public interface SubcategoryApi {
    /**
     * Gets subcategories corresponding to given listing request.
     */
    Object getSubcategories(ProductListingRequest request, d_2<? super i_2<? extends List<Subcategory>>> _completion);
}

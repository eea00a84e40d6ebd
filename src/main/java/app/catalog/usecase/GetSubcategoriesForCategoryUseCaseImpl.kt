/*
 * Builds a cold flow that emits the subcategory Result for a listing request once, with the API
 * call made on the IO dispatcher.
 */
package app.catalog.usecase

import app.api.SubcategoryApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory

class GetSubcategoriesForCategoryUseCaseImpl(
    private val categoryRepository: SubcategoryApi
) : SubcategorySource {
    /**
     * This method is not suspend, since creating the flow does no work until something collects
     * it.
     */
    override fun source(request: ProductListingRequest): Flow<Result<List<Subcategory>>> {
        return flow {
            emit(categoryRepository.getSubcategories(request))
        }.flowOn(Dispatchers.IO)
    }
}

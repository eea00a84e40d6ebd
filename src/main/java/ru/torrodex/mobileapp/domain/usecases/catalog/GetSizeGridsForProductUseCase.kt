/*
 * Looks up the slug string for a product id through ProductApi and returns the repository's Result
 * to the caller.
 */
package ru.torrodex.mobileapp.domain.usecases.catalog

import app.api.ProductApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.catalog.usecase.StringResultSource

class GetSizeGridsForProductUseCaseImpl(
    private val productRepository: ProductApi
) : StringResultSource {

    override suspend fun fetchStringResult(productId: String): Result<String> {
        // The call runs on the IO dispatcher, and a success or failure Result is passed back
        // unchanged.
        return withContext(Dispatchers.IO) {
            productRepository.getProductSlug(productId)
        }
    }
}

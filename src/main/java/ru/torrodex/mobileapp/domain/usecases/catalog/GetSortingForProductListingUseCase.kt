package ru.torrodex.mobileapp.domain.usecases.catalog

import app.api.ProductApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.catalog.Sort
import app.catalog.usecase.SortSource

/**
 * Use case implementation for sorting.
 *
 * @property productRepository Data-layer [ProductApi] for products loading.
 * @constructor Create api for sorting useCase
 *
 */
class GetSortingForProductListingUseCaseImpl(
    private val productRepository: ProductApi
) : SortSource {
    /**
     * Fetch sorts.
     *
     * @return Flow<Result<List<Sort>>>
     */
    override suspend fun fetchSorts(): Flow<Result<List<Sort>>> = flow {
        // Fetch sorts result from repository

        val sortsResult = productRepository.getSortOptions()
        // Emit the result as it is
        emit(sortsResult)
    }.flowOn(Dispatchers.IO)
}

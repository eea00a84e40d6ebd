package ru.torrodex.mobileapp.domain.usecases.catalog

import app.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.torrodex.mobileapp.domain.models.catalog.CatalogModeHomeData
import app.catalog.usecase.CatalogModeHomeSource

/**
 * Use case implementation for retrieving catalog home data.
 *
 * @property contentRepository Data-layer [HomeApi] for content loading.
 *
 * @constructor Create api for catalog mode home useCase
 */
class GetCatalogModeHomeUseCaseImpl(
    private val contentRepository: HomeApi
) : CatalogModeHomeSource {
    /**
     * Fetch catalog mode home.
     *
     * @return Result<CatalogModeHomeData>
     */
    override suspend fun fetchCatalogModeHome(): Result<CatalogModeHomeData> =
        withContext(Dispatchers.IO) {
            // The caller suspends until this finishes on the IO dispatcher. The Result passes
            // through unmapped, and an exception here is rethrown, not wrapped.
            contentRepository.getHomeData()
        }
}

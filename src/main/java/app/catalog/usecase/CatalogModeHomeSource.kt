/*
 * Fetches the catalog-mode home data once and wraps success or failure in Result.
 */
package app.catalog.usecase;

import ru.torrodex.mobileapp.domain.models.catalog.CatalogModeHomeData;

/**
 * Resolves the catalog-mode home data as a single result via the continuation, with no flow.
 */
interface CatalogModeHomeSource {
    suspend fun fetchCatalogModeHome(): Result<CatalogModeHomeData>
}

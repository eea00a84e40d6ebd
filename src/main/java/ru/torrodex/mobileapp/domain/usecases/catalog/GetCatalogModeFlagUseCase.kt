package ru.torrodex.mobileapp.domain.usecases.catalog

import app.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.catalog.usecase.BooleanResultSource

/**
 *  Use case implementation for retrieving the catalog mode flag.
 *
 *  @property contentRepository Data-layer [HomeApi] for content loading.
 *
 *  @constructor Create api for catalog mode flag useCase
 */
class GetCatalogModeFlagUseCaseImpl(
    private val contentRepository: HomeApi
) : BooleanResultSource {
    override suspend fun fetchBoolean(): Result<Boolean> {
        // Runs the call on the IO dispatcher and returns its Result unchanged. Thrown exceptions
        // still reach the caller.
        return withContext(Dispatchers.IO) {
            contentRepository.getHomeFlag()
        }
    }
}

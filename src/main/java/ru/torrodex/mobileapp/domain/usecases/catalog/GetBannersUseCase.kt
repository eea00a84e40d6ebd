package ru.torrodex.mobileapp.domain.usecases.catalog

import app.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.Banner
import tracing.toDataEvent
import app.catalog.usecase.BannerSource

/**
 * Use case implementation for retrieving Banners.
 * @property contentRepository Data-layer [HomeApi] for content loading.
 *
 * @constructor Create api for banners useCase
 */
class GetBannersUseCaseImpl(
    private val contentRepository: HomeApi
) : BannerSource {
    /**
     * Fetch banners.
     *
     * @return Flow<DataEvent<List<Banner>>>
     */
    override suspend fun fetchBanners(): Flow<DataEvent<List<Banner>>> = flow {
        // Emit the loading state
        emit(DataEvent(DataEvent.Status.LOADING, null, null))

        // This runs on the IO dispatcher via flowOn, after LOADING was emitted. If this call
        // throws, collectors see LOADING and then the exception, with no final event.
        val bannersResult = contentRepository.getBanners()

        // Convert the result to a DataEvent and emit it
        emit(bannersResult.toDataEvent())
    }.flowOn(Dispatchers.IO)
}

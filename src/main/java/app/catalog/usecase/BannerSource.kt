/*
 * A source of banners that takes no arguments; the caller collects the returned flow to receive
 * the list as data events.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.Banner;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the list of banners.
 */
interface BannerSource {
    suspend fun fetchBanners(): Flow<DataEvent<List<Banner>>>
}

/*
 * Turns a banner's URL into filter parameters, always using the web channel and the ru-RU locale,
 * and stores the first parameter's value map on the banner.
 */
package app.repository

import java.util.concurrent.CancellationException
import ru.torrodex.mobileapp.data.models.ApiParamsV2
import ru.torrodex.mobileapp.domain.models.catalog.Banner

class BannerFilterLoader(
    private val repository: ContentRepositoryImpl,
    private val token: String,
    private val banner: Banner
) {

    suspend fun load() {
        // Cancellation and errors propagate; any other failure counts as no result
        val param: ApiParamsV2? = try {
            repository.openCommerceApi.parseUrlToParams(
                region = token,
                channel = "web",
                locale = "ru-RU",
                url = banner.url
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            null
        }

        // On failure, filterMap keeps its previous value. A result with no parameters sets it to
        // an empty map, not null.
        if (param != null) {
            banner.filterMap = param.parameters.getOrNull(0)?.value ?: emptyMap()
        }

    }
}

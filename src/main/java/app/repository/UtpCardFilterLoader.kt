/*
 * Turns a Utp's URL into filter parameters and stores the first parameter's value map on it,
 * passing token to the API as the region.
 */
package app.repository

import java.util.concurrent.CancellationException
import ru.torrodex.mobileapp.data.models.ApiParamsV2
import ru.torrodex.mobileapp.domain.models.catalog.Utp

class UtpCardFilterLoader(
    private val repository: ContentRepositoryImpl,
    private val token: String,
    private val utp: Utp
) {

    suspend fun load() {
        // Cancellation and errors propagate; any other failure counts as no result
        val param: ApiParamsV2? = try {
            repository.openCommerceApi.parseUrlToParams(
                region = token,
                channel = "web",
                locale = "ru-RU",
                url = utp.url
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            null
        }

        // filterMap is replaced only when the API answered. getOrNull(0) avoids an index error
        // when parameters is empty and gives an empty map instead.
        if (param != null) {
            utp.filterMap = param.parameters.getOrNull(0)?.value ?: emptyMap()
        }

    }
}

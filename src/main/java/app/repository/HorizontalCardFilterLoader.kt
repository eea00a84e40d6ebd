/*
 * Turns a horizontal card's URL into filter parameters and stores the first parameter's value map
 * on the card. load makes a single suspending API call.
 */
package app.repository

import java.util.concurrent.CancellationException
import ru.torrodex.mobileapp.data.models.ApiParamsV2
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard

class HorizontalCardFilterLoader(
    private val repository: ContentRepositoryImpl,
    private val token: String,
    private val card: HorizontalCard
) {

    suspend fun load() {
        // Cancellation and errors propagate; any other failure counts as no result
        val param: ApiParamsV2? = try {
            repository.openCommerceApi.parseUrlToParams(
                region = token,
                channel = "web",
                locale = "ru-RU",
                url = card.url
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            null
        }

        // Only a successful parse writes filterMap. An empty parameters list gives an empty map,
        // while a failed call leaves the old value in place.
        if (param != null) {
            card.filterMap = param.parameters.getOrNull(0)?.value ?: emptyMap()
        }

    }
}

/*
 * Turns one age-group subcategory's URL into filter parameters. AgeGroupFilterLoader starts one of
 * these loaders for each subcategory, and they run in parallel.
 */
package app.repository

import java.util.concurrent.CancellationException
import ru.torrodex.mobileapp.data.models.ApiParamsV2
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup

class SubcategoryFilterLoader(
    private val repository: ContentRepositoryImpl,
    private val token: String,
    private val subcategory: AgeGroup.Subcategory
) {

    suspend fun load() {
        // Cancellation and errors propagate; any other failure counts as no result
        val param: ApiParamsV2? = try {
            repository.openCommerceApi.parseUrlToParams(
                region = token,
                channel = "web",
                locale = "ru-RU",
                url = subcategory.url
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            null
        }

        // Unlike the banner, card, group and Utp loaders, this always overwrites filterMap. A
        // failed call or a missing first parameter both give an empty map, so stale filters are
        // cleared.
        subcategory.filterMap = param?.parameters?.getOrNull(0)?.value ?: emptyMap()
    }
}

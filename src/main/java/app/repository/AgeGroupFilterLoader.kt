/*
 * Turns an age group's URL into filter parameters through openCommerceApi and stores the first
 * parameter's value map on the group. It then loads each subcategory's filters at the same time
 * and suspends until all of them finish.
 */
package app.repository

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ru.torrodex.mobileapp.data.models.ApiParamsV2
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup

class AgeGroupFilterLoader(
    private val repository: ContentRepositoryImpl,
    private val token: String,
    private val group: AgeGroup
) {

    suspend fun load(scope: CoroutineScope) {
        // Cancellation and errors propagate; any other failure counts as no result
        val param: ApiParamsV2? = try {
            repository.openCommerceApi.parseUrlToParams(
                region = token,
                channel = "web",
                locale = "ru-RU",
                url = group.url
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            null
        }

        // If the parse fails, the subcategories are skipped entirely, and neither the group's
        // filterMap nor theirs is changed.
        if (param != null) {
            group.filterMap = param.parameters.getOrNull(0)?.value ?: emptyMap()
            val subcategoriesJob = group.subcategories
                .map { subcategory ->
                    scope.launch {
                        SubcategoryFilterLoader(repository, token, subcategory).load()
                    }
                }
            subcategoriesJob.joinAll()
        }
    }
}

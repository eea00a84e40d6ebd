/*
 * Answers subcategory requests for a product listing from two category trees, a full tree and a
 * sale-only tree, fetched through ShopService. Both trees are kept in the cache reached through
 * CategoryCache.instance, and each is fetched only while its list there is empty. getSubcategories
 * wraps loadSubcategories and turns any failure into a failed Result. loadSubcategories picks
 * children by parent id, using the sale tree for sale requests.
 */
package app.repository

import android.content.SharedPreferences
import api.CategoryApi
import api.ShopService
import app.api.SubcategoryApi
import cache.CategoryCache
import app.network.handleHttpError as report
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import ru.torrodex.mobileapp.data.models.CategoryFull
import ru.torrodex.mobileapp.domain.exceptions.CategoriesException
import ru.torrodex.mobileapp.domain.models.Badge
import ru.torrodex.mobileapp.domain.models.catalog.Category
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory
import region.RegionStorage

class CategoryRepositoryImpl(
    private val categoryApi: CategoryApi,
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences,

) : SubcategoryApi {

    /**
     * Returns a success with the list, or a failure holding a CategoriesException that wraps the
     * original error.
     */
    override suspend fun getSubcategories(request: ProductListingRequest): Result<List<Subcategory>> {
        // Cancellation and errors propagate; any other failure becomes a failed result
        val result = try {
            Result.success(loadSubcategories(request))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Error) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }
        // recoverCatching captures the exception thrown inside the lambda, so the caller gets a
        // failed Result rather than a throw. An HttpException is reported first, and the fixed
        // fallback text is used when the error has no message.
        return result.recoverCatching { error ->
            if (error is HttpException) error.report()
            throw CategoriesException(
                request = request,
                message = error.message ?: "Не удалось получить подкатегории раздела",
                cause = error,
            )
        }
    }

    private suspend fun loadSubcategories(request: ProductListingRequest): List<Subcategory> {
        val filters = request.filterMap
        // A missing or non-numeric categoryIds value gives null, which is treated as no category:
        // "12" gives 12, "abc" gives null.
        val category = filters?.get("categoryIds")?.toIntOrNull()
        // The listing counts as a sale listing if the request flag is set or the sale_only filter
        // is exactly "yes".
        val isSale = request.isSale || filters?.get("sale_only") == "yes"

        val cache = CategoryCache.instance

        // An empty response leaves the list empty, so the next call fetches the tree again. The
        // region id is read from prefs at fetch time.
        if (cache.categories.isEmpty()) {
            val regionId = RegionStorage.getRegion(prefs).regionId
            cache.setCategories(
                openCommerceApi.getCategoryTree(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    parentId = "",
                    includeSubsections = true,
                    isSale = null,
                ).map { it.toCategory() },
            )
        }

        if (cache.saleCategories.isEmpty()) {
            val regionId = RegionStorage.getRegion(prefs).regionId
            cache.setSaleCategories(
                openCommerceApi.getCategoryTree(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    parentId = "",
                    includeSubsections = null,
                    isSale = true,
                ).map { it.toCategory() },
            )
        }

        // The id of the category with code "vidy-sporta" serves as the default parent for sale
        // requests that name no category.
        val sportCategory = cache.categories.firstOrNull { it.code == "vidy-sporta" }?.id

        // For example, a sale request with no categoryIds, where "vidy-sporta" has id 5, returns
        // the sale categories whose parentId is 5.
        if (isSale && category == null && sportCategory != null) {
            return cache.saleCategories
                .filter { it.parentId == sportCategory }
                .map { it.toSubcategory() }
        }

        if (isSale && category != null) {
            return cache.saleCategories
                .filter { it.parentId == category }
                .map { it.toSubcategory() }
        }

        val allItems = cache.categories.filter { it.parentId == category }

        // Children whose url contains "sale" take the id of the sale-tree entry with the same url,
        // or 0 if there is none. Other children keep their own ids.
        if (allItems.isNotEmpty() && allItems.any { "sale" in it.url }) {
            val enriched = allItems.map { item ->
                if ("sale" in item.url) {
                    val match = cache.saleCategories.firstOrNull { it.url == item.url }
                    item.copy(id = match?.id ?: 0)
                } else {
                    item
                }
            }
            return enriched.map { it.toSubcategory() }
        }

        return allItems.map { it.toSubcategory() }
    }

    fun ru.torrodex.mobileapp.domain.models.catalog.Category.toSubcategory() = Subcategory(
        id = id,
        name = title,
        image = image,
        isSale = isSale,
    )

    /**
     * Null fields become defaults: id 0, parentId and depthLevel -1, and empty strings elsewhere.
     * The image uses media.media first and falls back to media.pixl.
     */
    fun CategoryFull.toCategory() = Category(
        id = id ?: 0,
        code = code ?: "",
        title = title ?: "",
        url = url ?: "",
        badge = badge?.let {
            Badge(
                code = it.code ?: "",
                title = it.title ?: "",
                color = it.color ?: "",
                icon = it.icon ?: "",
            )
        } ?: Badge("", "", "", ""),
        image = media?.media ?: media?.pixl ?: "",
        parentId = parentId ?: -1,
        depthLevel = depthLevel ?: -1,
        description = description ?: "",
    )

}

/*
 * Fetches product data from the shop service for the region stored in shared preferences and maps
 * the responses into domain models behind the ProductApi interface. Each public suspend method
 * calls one service endpoint with the "web" channel, converts the response with the mapping
 * helpers in this class or in app.mapper, and returns a Result. Failures other than cancellation
 * and Error become failed Results; in every method except getProductSlug they are then passed to
 * handleHttpException when they are HTTP errors and rewrapped as a domain exception. getProduct
 * leaves sizes empty, and getProductSizes builds them from offers in a separate request.
 */
package app.repository

import android.content.SharedPreferences
import api.ShopService
import app.api.ProductApi
import app.network.handleHttpError as handleHttpException
import app.mapper.toPrice
import app.mapper.toProductList
import region.RegionStorage.getRegion as currentRegion
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import ru.torrodex.mobileapp.data.models.BaseFilter
import ru.torrodex.mobileapp.data.models.OfferItemWithPrice
import ru.torrodex.mobileapp.data.models.ProductDetail
import ru.torrodex.mobileapp.data.models.ProductListResultData
import ru.torrodex.mobileapp.domain.exceptions.ProductException
import ru.torrodex.mobileapp.domain.exceptions.ProductFiltersException
import ru.torrodex.mobileapp.domain.exceptions.ProductListingException
import ru.torrodex.mobileapp.domain.exceptions.ProductListingSoringException
import ru.torrodex.mobileapp.domain.models.Badge
import ru.torrodex.mobileapp.domain.models.Price
import ru.torrodex.mobileapp.domain.models.catalog.Filter
import ru.torrodex.mobileapp.domain.models.catalog.ProductListing
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest
import ru.torrodex.mobileapp.domain.models.catalog.Sort
import ru.torrodex.mobileapp.domain.models.product.Product

/**
 * The region is read from prefs on every call rather than stored here, so a region change applies
 * to the next request.
 */
class ProductRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences
) : ProductApi {

    // Cancellation and errors are rethrown, every other failure becomes a failed Result
    override suspend fun getProductSlug(slug: String): Result<String> = try {
        // Returns the content of the first size grid, or an empty string when the grid list is
        // null or empty; unlike the other methods, failures are returned without being rewrapped.
        Result.success(openCommerceApi.getSizeGrid(locale = "ru-RU", productId = slug, "").sizeGrids?.getOrNull(0)?.content ?: "")
    } catch (exception: CancellationException) {
        // Rethrowing keeps coroutine cancellation propagating instead of reporting it as an
        // ordinary failure.
        throw exception
    } catch (exception: Error) {
        throw exception
    } catch (exception: Throwable) {
        Result.failure(exception)
    }

    override suspend fun getProduct(id: String): Result<Product> = try {
        val detail = openCommerceApi.getProductDetail(
            currentRegion(prefs).regionId, "web", locale = "ru-RU", productId = id
        )
        // Sizes are left empty here because they come from the offers endpoint through
        // getProductSizes.
        Result.success(toProduct(detail, emptyList()))
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Error) {
        throw exception
    } catch (exception: Throwable) {
        Result.failure(exception)
    }.recoverCatching { exception ->
        (exception as? HttpException)?.handleHttpException()
        // Throwing inside recoverCatching yields a failed Result holding ProductException with the
        // original as cause; if handleHttpException throws first, that exception becomes the
        // failure instead.
        throw ProductException(
            productId = id,
            message = exception.message ?: "Ошибка получения продукта: ${exception.message}",
            cause = exception
        )
    }

    override suspend fun getProductListing(request: ProductListingRequest): Result<ProductListing> = try {
        // A null sort or search query is sent as an empty string, and the filter map gets the
        // bracketed keys from buildFilterMap.
        val resultData =
            openCommerceApi.getProducts(region = currentRegion(prefs).regionId,
                channel = "web",
                locale = "ru-RU",
                offset = request.offset,
                limit = request.limit,
                filter = buildFilterMap(filterMap = request.filterMap),
                sort = request.sort?.toString().orEmpty(),
                query = request.searchQuery.orEmpty())
        Result.success(toProductListing(resultData))
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Error) {
        throw exception
    } catch (exception: Throwable) {
        Result.failure(exception)
    }.recoverCatching { exception ->
        (exception as? HttpException)?.handleHttpException()
        throw ProductListingException(
            request = request,
            message = exception.message ?: "Ошибка получения продукта: ${exception.message}",
            cause = exception
        )
    }

    override suspend fun getProductSizes(code: String): Result<List<Product.Size>> = try {
        // The page is fixed at offset 0 and limit 20, so sizes are built only from the first 20
        // offers the service returns.
        val offerItemWithPrices = openCommerceApi.getOffers(region = currentRegion(prefs).regionId,
            channel = "web",
            locale = "ru-RU",
            offset = 0,
            limit = 20,
            productId = code,
            "")
        Result.success(toProductSizes(offerItemWithPrices))
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Error) {
        throw exception
    } catch (exception: Throwable) {
        Result.failure(exception)
    }.recoverCatching { exception ->
        (exception as? HttpException)?.handleHttpException()
        // Size failures reuse ProductException, keyed by the product code passed in.
        throw ProductException(
            productId = code,
            message = exception.message ?: "Ошибка получения доступных размеров продукта: ${exception.message}",
            cause = exception
        )
    }

    override suspend fun getSortOptions(): Result<List<Sort>> = try {
        // This call passes no locale argument, only the region, channel and an empty string, and
        // copies each sort's title, code and sort value unchanged.
        Result.success(
            openCommerceApi.getAvailableSorts(currentRegion(prefs).regionId, "web", "").map { sort ->
                Sort(
                    title = sort.title,
                    code = sort.code,
                    sort = sort.sort
                )
            }
        )
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Error) {
        throw exception
    } catch (exception: Throwable) {
        Result.failure(exception)
    }.recoverCatching { exception ->
        (exception as? HttpException)?.handleHttpException()
        throw ProductListingSoringException(
            message = exception.message ?: "Ошибка получения продукта: ${exception.message}",
            cause = exception
        )
    }

    override suspend fun getFilters(request: ProductListingRequest): Result<List<Filter>> = try {
        // Each returned BaseFilter goes through toFilter; an exception thrown while mapping is
        // caught below like a network failure.
        Result.success(
            openCommerceApi.getFilteredProducts(
                region = currentRegion(prefs).regionId,
                channel = "web",
                locale = "ru-RU",
                filter = buildFilterMap(filterMap = request.filterMap),
                query = request.searchQuery.orEmpty(),
                isSale = request.isSale
            ).map(::toFilter)
        )
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Error) {
        throw exception
    } catch (exception: Throwable) {
        Result.failure(exception)
    }.recoverCatching { exception ->
        (exception as? HttpException)?.handleHttpException()
        throw ProductFiltersException(
            request = request,
            message = exception.message ?: "Ошибка получения продукта: ${exception.message}",
            cause = exception
        )
    }

    // Wraps every key as "filter[key]" for the query map
    fun buildFilterMap(filterMap: Map<String, String>?): Map<String, String> = mutableMapOf<String, String>().apply {
        // A null filterMap leaves the result empty; map is used only for its side effect of
        // filling the receiver. For example {"color" to "red"} gives {"filter[color]" to "red"}.
        filterMap?.map { (key, value) ->
            put("filter[$key]", value)
        }
    }

    fun toFilter(baseFilter: BaseFilter) = Filter(
        name = baseFilter.name.orEmpty(),
        code = baseFilter.code.orEmpty(),
        type = Filter.Type.valueOf(baseFilter.type?.name.toString()),
        values = baseFilter.values?.map { value ->
            Filter.Value(
                name = value.name,
                value = value.value,
                color = value.color.orEmpty(),
                selected = value.selected ?: false,
                disabled = value.disabled ?: false,
                count = value.count ?: 0
            )
        }.orEmpty(),
        min = baseFilter.min?.let { range -> Filter.Range(range.total, range.selected, range.displayed) },
        max = baseFilter.max?.let { range -> Filter.Range(range.total, range.selected, range.displayed) },
    )

    /**
     * Null items give an empty product list and a null total gives 0.
     */
    fun toProductListing(resultData: ProductListResultData): ProductListing =
        run {
            ProductListing(
                products = resultData.items?.toProductList().orEmpty(),
                total = resultData.total ?: 0
            )
        }

    /**
     * Every nullable field of the detail falls back to an empty string, empty list, zero, default
     * Price or false, so a sparse response still yields a complete Product.
     */
    fun toProduct(info: ProductDetail, sizes: List<Product.Size>) = Product(
        id = info.id.orEmpty(),
        name = info.name.orEmpty(),
        price = info.price?.toPrice() ?: Price(),
        sizes = sizes,
        colorVariants = info.similarModels?.map { model ->
            Product.ColorVariant(
                id = model.id.orEmpty(),
                image = model.media?.pixl.orEmpty(),
                current = info.id == model.id
            )
        }.orEmpty(),
        about = info.description.orEmpty(),
        advantages = buildList {
            // Missing advantage fields become empty strings; a null advantages list gives an empty
            // list.
            info.advantages?.forEach { advantage ->
                add(
                    Product.Advantage(
                        title = advantage.title ?: "",
                        description = advantage.description ?: "",
                        image = advantage.icon ?: ""
                    )
                )
            }
        },
        // Each property value replaces the list, so only the last one is kept
        composition = info.attributes?.let { attributes ->
            var compositionList = mutableListOf<Product.Composition>()
            // Only "component" attributes are read. A value name such as "Cotton: 95%, Elastane:
            // 5%" splits on commas, then on colons, into ("Cotton", "95%") and (" Elastane",
            // "5%"); only the second part is trimmed, and a part with no colon gets an empty
            // second part.
            attributes.filter { it.group == "component" }.forEach {
                // An attribute whose propertyValues is null resets the list to empty.
                it.propertyValues?.forEach { value ->
                    compositionList = value.name?.split(',')?.map { s -> s.split(':')
                        .let { Product.Composition(it.getOrElse(0){""}, it.getOrElse(1){""}
                            .trim()) } }?.toMutableList() ?: mutableListOf()
                } ?: run { compositionList = mutableListOf() }
            }
            compositionList.toList()
        }.orEmpty(),
        recommendations = info.attributes?.filter { it.group == "care_symbol" }
            ?.flatMap {
                // Each non-blank value of every "care_symbol" attribute becomes one recommendation
                // pairing the attribute title with the value name, so several attributes all
                // contribute.
                it.propertyValues
                    ?.filterNot { it.value.isNullOrBlank() }
                    ?.map { values -> Product.Recommendation(it.title.orEmpty(), values.name.orEmpty()) }
                    .orEmpty()
            }.orEmpty(),
        // Each attribute replaces the list, so only the last one is kept
        instructions = info.attributes?.let { attributes ->
            var instructionList = mutableListOf<Product.Instruction>()
            attributes.filter { it.group == "care_instruction" }.forEach {
                // Values with a blank value field are dropped; a null propertyValues list empties
                // the result.
                instructionList = it.propertyValues
                    ?.filterNot { it.value.isNullOrBlank() }
                    ?.map { values -> Product.Instruction(it.title.orEmpty(), values.name.orEmpty(), values.icon.orEmpty()) }
                    ?.toMutableList() ?: mutableListOf()
            }
            instructionList
        }.orEmpty(),
        specifications = info.attributes?.filter { it.group == "technical-info" }
            ?.flatMap {
                // Attributes with these two codes list all their values as name and description
                // pairs.
                if (it.code == "tehnicheskaya_info" || it.code == "tehnicheskaya_informatsiya_o_tovare") {
                    it.propertyValues?.map { values -> Product.Specification(values.name.orEmpty(),
                        values.description.orEmpty()
                    ) }.orEmpty()
                } else {
                    // Any other technical attribute yields at most one specification from its
                    // title and first value name, and is skipped when that first value's value is
                    // blank or missing.
                    if(it.propertyValues?.getOrNull(0)?.value.isNullOrBlank()) emptyList()
                    else listOf(Product.Specification(it.title.orEmpty(),
                        it.propertyValues?.getOrNull(0)?.name.orEmpty()))
                }
            }.orEmpty(),
        rating = info.reviewRate ?: 0f,
        reviews = info.reviewCount ?: 0,
        brand = info.attributes?.filter { it.code == "brend_tovara" }
            ?.getOrElse(0) { null }?.propertyValues?.getOrNull(0)?.name ?: "",
        badge = Badge(
            info.badge?.code.orEmpty(),
            info.badge?.title.orEmpty(),
            info.badge?.color.orEmpty(),
            info.badge?.icon.orEmpty()
        ),
        image = info.media?.pixl ?: "",
        gallery = info.gallery?.images?.filter { it.pixl != null }?.map { it.pixl!! }.orEmpty(),
        available = info.available == true
    )

    fun toProductSizes(productSizeOfferList: List<OfferItemWithPrice>): List<Product.Size> =
        buildList {
            // Each offer contributes one size per "size" attribute that has at least one property
            // value, named after the first value.
            productSizeOfferList.forEach { offer ->
                offer.offerAttributes?.filter { it.group == "size" }?.forEach {
                    if (it.propertyValues?.isNotEmpty() == true) {
                        Product.Size(
                            id = offer.id.orEmpty(),
                            name = it.propertyValues?.getOrNull(0)?.name.orEmpty(),
                            available = offer.available ?: false,
                            false,
                            0,
                            0,
                            false,
                            price = offer.price?.toPrice() ?: Price(),
                        ).also { productSize ->
                            if (productSize !in this) {
                                // The membership check uses equality, so an offer producing an
                                // equal size twice is added only once.
                                add(productSize)
                            }
                        }
                    }
                }
            }
            // A single available offer without size attributes still gets one size entry
            if (isEmpty() && productSizeOfferList.size == 1 && productSizeOfferList[0].available == true
                && productSizeOfferList[0].id != null
            ) {
                // The id is non-null here because the condition above checked it; with two or more
                // offers lacking size attributes the list stays empty.
                val productSize = Product.Size(
                    id = productSizeOfferList[0].id!!,
                    name = "",
                    available = true,
                    false,
                    0,
                    0,
                    false,
                    price = productSizeOfferList[0].price?.toPrice() ?: Price(),
                )
                add(productSize)
            }
        }
}

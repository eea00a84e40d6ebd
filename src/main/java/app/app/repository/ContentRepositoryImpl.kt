/*
 * Loads home-screen, catalog-mode and help content from two remote APIs and maps the returned data
 * models into domain models. Catalog-mode home data, the catalog-mode flag and help regions come
 * from firebaseApi. Help pages, banners, notifications, cards, sports and age groups come from
 * openCommerceApi, keyed by the region id that RegionStorage reads from prefs, with the channel
 * fixed to "web" and the locale to "ru-RU". Each overriding method rethrows CancellationException
 * and Error from its remote call and turns any other throwable into Result.failure. The banner,
 * horizontal-card, UTP and age-group methods then start one filter loader per item concurrently
 * and wait for all of them before returning the mapped list.
 */
package app.repository

import android.content.SharedPreferences
import api.ContentApi
import api.ShopService
import app.api.HomeApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import app.network.toApiError as toErrorException
import retrofit2.HttpException
import ru.torrodex.mobileapp.data.models.CategoryFull
import ru.torrodex.mobileapp.data.models.ContentPageData
import ru.torrodex.mobileapp.data.models.HelpRegionItems
import ru.torrodex.mobileapp.data.models.MainPageBanner
import ru.torrodex.mobileapp.data.models.MainPageContentBlock
import ru.torrodex.mobileapp.data.models.MainPageUtpContentBlock
import ru.torrodex.mobileapp.domain.exceptions.CatalogModeException
import ru.torrodex.mobileapp.domain.exceptions.GetHelpContentPageDataException
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup
import ru.torrodex.mobileapp.domain.models.catalog.Banner
import ru.torrodex.mobileapp.domain.models.catalog.CatalogModeHomeData
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard
import ru.torrodex.mobileapp.domain.models.catalog.Notification
import ru.torrodex.mobileapp.domain.models.catalog.Sport
import ru.torrodex.mobileapp.domain.models.catalog.Utp
import ru.torrodex.mobileapp.domain.models.content.HelpRegion
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage
import region.RegionStorage

/**
 * openCommerceApi is a public property, and the list methods pass this repository instance to each
 * filter loader as its first argument.
 */
class ContentRepositoryImpl(
    val openCommerceApi: ShopService,
    private val firebaseApi: ContentApi,
    private val prefs: SharedPreferences
) : HomeApi {
    /**
     * A failure is returned as a CatalogModeException with a fixed Russian message, and the
     * original throwable is kept as its cause.
     */
    override suspend fun getHomeData(): Result<CatalogModeHomeData> {
        // Cancellation and errors propagate; any other failure becomes a failed Result
        val result: Result<CatalogModeHomeData> = try {
            Result.success(
                firebaseApi
                    .getHomeData()
                    .toCatalogModeHomeData()
            )
        } catch (e: CancellationException) {
            // Rethrowing cancellation keeps structured concurrency working, because otherwise the
            // broad Throwable catch below would swallow it as an ordinary failure.
            throw e
        } catch (e: Error) {
            // Errors such as OutOfMemoryError propagate to the caller instead of becoming a failed
            // Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // onFailure returns the same Result on success, so success passes through unchanged. On
        // failure the lambda's non-local return exits getHomeData with the wrapped exception.
        return result.onFailure {
            return Result.failure(CatalogModeException("Не удалось получить данные для домашнего экрана", it))
        }
    }

    /**
     * Follows the same pattern as getHomeData: a success carries the flag from isCatalogMode, and
     * a failure is replaced by a CatalogModeException.
     */
    override suspend fun getHomeFlag(): Result<Boolean> {
        val result: Result<Boolean> = try {
            Result.success(firebaseApi.isCatalogMode())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.onFailure {
            return Result.failure(CatalogModeException("Не удалось получить параметры конфигурации", it))
        }
    }

    /**
     * Unlike the two methods above, the raw throwable is returned without wrapping, and the call
     * runs on the caller's dispatcher.
     */
    override suspend fun getHelpRegions(): Result<List<HelpRegion>> {
        return try {
            Result.success(firebaseApi.getHelpRegions().toHelpRegions())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getHelpSectionPage(pageCode: String): Result<HelpSectionPage> {
        // Switches to the IO dispatcher, because the SharedPreferences read and the network call
        // both block.
        return withContext(Dispatchers.IO) {
            // Precondition: a stored region with a non-null regionId. The !! sits outside the try,
            // so a null id throws rather than producing a failed Result.
            val locationId = RegionStorage.getRegion(prefs).regionId!!
            val result: Result<HelpSectionPage> = try {
                Result.success(
                    openCommerceApi.getContentPage(
                        region = locationId,
                        channel = "web",
                        locale = "ru-RU",
                        pageCode = pageCode
                    ).toHelpSectionPage()
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Error) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Picks the message in three steps. For an HttpException it uses the message of the
            // error converted by toErrorException. Otherwise, or if that message is null, it uses
            // the throwable's own message, and finally the fixed fallback text.
            result.onFailure {
                val errorMessage =
                    (it as? HttpException)?.toErrorException()?.message
                        ?: it.message
                        ?: "Не удалось получить страницу помощи"
                // Leaves the withContext block with the wrapped failure. On success, the block's
                // value is the Result that onFailure returns.
                return@withContext Result.failure(GetHelpContentPageDataException(errorMessage, it))
            }
        }
    }

    /**
     * The region id is read before the try, so the same non-null regionId precondition applies
     * here as in getHelpSectionPage.
     */
    override suspend fun getBanners(): Result<List<Banner>> = withContext(Dispatchers.IO) {
        val locationId = RegionStorage.getRegion(prefs).regionId!!
        try {
            val banners = openCommerceApi.getMainBanners(
                region = locationId,
                channel = "web",
                locale = "ru-RU"
            ).toBanners()
            // Each banner gets its own async child in the withContext scope, and joinAll suspends
            // until every loader finishes. The values of the Deferreds are never read; the method
            // returns the list mapped before loading.
            banners.map { item ->
                async {
                    BannerFilterLoader(this@ContentRepositoryImpl, locationId, item).load()
                }
            }.joinAll()
            Result.success(banners)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The region id is read inside the try, so here a missing id becomes a failed Result instead
     * of an exception.
     */
    override suspend fun getNotification(): Result<Notification> {
        return try {
            val locationId = RegionStorage.getRegion(prefs).regionId!!
            Result.success(
                openCommerceApi.getNotifications(
                    region = locationId,
                    channel = "web",
                    locale = "ru-RU"
                ).toNotification()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getHorizontalCards(): Result<List<HorizontalCard>> = withContext(Dispatchers.IO) {
        val locationId = RegionStorage.getRegion(prefs).regionId!!
        try {
            val horizontalCards = openCommerceApi.getHorizontalCards(
                region = locationId,
                channel = "web",
                locale = "ru-RU"
            ).toHorizontalCards()
            // The horizontal-card loaders run concurrently, one per card, in the same way as the
            // banner loaders.
            horizontalCards.map { item ->
                async {
                    HorizontalCardFilterLoader(this@ContentRepositoryImpl, locationId, item).load()
                }
            }.joinAll()
            Result.success(horizontalCards)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getUtps(): Result<List<Utp>> = withContext(Dispatchers.IO) {
        val locationId = RegionStorage.getRegion(prefs).regionId!!
        try {
            val utpContentBlock =
                openCommerceApi.getMainUtpCards(
                    region = locationId,
                    channel = "web",
                    locale = "ru-RU"
                ).toUtps()
            // Each UTP card gets its own loader, and the method returns only after all of them
            // have completed.
            utpContentBlock.map { item ->
                async {
                    UtpCardFilterLoader(this@ContentRepositoryImpl, locationId, item).load()
                }
            }.joinAll()
            Result.success(utpContentBlock)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * A null items field is treated as an empty list, so the result is a success holding no
     * sports.
     */
    override suspend fun getSports(): Result<List<Sport>> = withContext(Dispatchers.IO) {
        val locationId = RegionStorage.getRegion(prefs).regionId!!
        try {
            Result.success(
                openCommerceApi.getSportsBlock(
                    region = locationId,
                    channel = "web",
                    locale = "ru-RU"
                ).items.orEmpty().toSports()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getAgeGroups(): Result<List<AgeGroup>> = withContext(Dispatchers.IO) {
        val locationId = RegionStorage.getRegion(prefs).regionId!!
        try {
            val ageGroups = openCommerceApi.getAgeGroups(
                region = locationId,
                channel = "web",
                locale = "ru-RU"
            ).toAgeGroups()
            ageGroups.map { item ->
                async {
                    // Unlike the other loaders, the age-group loader's load receives the async
                    // coroutine's own scope as this.
                    AgeGroupFilterLoader(this@ContentRepositoryImpl, locationId, item).load(this)
                }
            }.joinAll()
            Result.success(ageGroups)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * A missing detailPageData gives a page whose title and text are both empty.
     */
    private fun ContentPageData.toHelpSectionPage(): HelpSectionPage =
        HelpSectionPage(
            title = detailPageData?.name.orEmpty(),
            text = detailPageData?.detailText.orEmpty()
        )

    /**
     * Only image.media is used here, with no pixl fallback, and a null externalLink becomes false.
     */
    private fun MainPageUtpContentBlock.toUtps(): Utp =
        Utp(
            title = title.orEmpty(),
            description = description.orEmpty(),
            image = image?.media.orEmpty(),
            linkTitle = linkTitle.orEmpty(),
            url = url.orEmpty(),
            externalLink = externalLink ?: false
        )

    /**
     * Shares the name toUtps with the single-item mapper above; Kotlin picks the overload by
     * receiver type, List versus element.
     */
    fun List<MainPageUtpContentBlock>.toUtps(): List<Utp> = this.map { it.toUtps() }

    fun List<ru.torrodex.mobileapp.data.models.AgeGroup>.toAgeGroups(): List<AgeGroup> =
        this.map {
            // The image falls back from media to pixl to "". A null id becomes "", and null links
            // give an empty subcategory list.
            AgeGroup(
                id = it.id?.toString().orEmpty(),
                title = it.title.orEmpty(),
                image = it.image?.media ?: it.image?.pixl ?: "",
                url = it.url.orEmpty(),
                internalLink = it.internalLink ?: false,
                subcategories = it.links?.map { sub ->
                    AgeGroup.Subcategory(
                        url = sub.url.orEmpty(),
                        text = sub.text.orEmpty(),
                        code = sub.code.orEmpty()
                    )
                }.orEmpty()
            )
        }

    /**
     * The image falls back from media to pixl to "" in the same way as the age-group mapping.
     */
    fun CategoryFull.toSports(): Sport {
        return this
            .let {
                Sport(
                    id = it.id.toString(),
                    name = it.title ?: "",
                    image = it.media?.media ?: it.media?.pixl ?: ""
                )
            }
    }

    private fun List<CategoryFull>.toSports(): List<Sport> = this.map { it.toSports() }

    /**
     * A null id becomes 0, and null flags default to false.
     */
    private fun MainPageContentBlock.toHorizontalCards(): HorizontalCard =
        HorizontalCard(
            id = id ?: 0,
            title = title.orEmpty(),
            subtitle = subtitle.orEmpty(),
            description = description.orEmpty(),
            image = image?.media ?: image?.pixl ?: "",
            url = url.orEmpty(),
            internalLink = internalLink ?: false,
            leftOriented = leftOriented ?: false
        )

    fun List<MainPageContentBlock>.toHorizontalCards(): List<HorizontalCard> = map {
        it.toHorizontalCards()
    }

    /**
     * Only the mobile image's media is taken, and any missing link in that chain yields "".
     */
    fun MainPageBanner.toBanners(): Banner =
        Banner(
            id = this.id ?: 0,
            title = title ?: "",
            image = image?.mobile?.media ?: "",
            internalLink = this.internalLink ?: false,
            url = this.url ?: ""
        )

    fun List<MainPageBanner>.toBanners(): List<Banner> = this.map {
        it.toBanners()
    }

    /**
     * Title and text are passed positionally, each defaulting to "".
     */
    fun ru.torrodex.mobileapp.data.models.Notification.toNotification(): Notification =
        Notification(title.orEmpty(), text.orEmpty())

    private fun ru.torrodex.mobileapp.data.models.CatalogModeHomeData.toCatalogModeHomeData(): CatalogModeHomeData {
        // A null menu gives an empty menu list.
        val helpRegionItemsDomain = menu?.toHelpRegionItems().orEmpty()
        return CatalogModeHomeData(
            closingTitle = closingTitle.orEmpty(),
            closingText = closingText.orEmpty(),
            menu = helpRegionItemsDomain,
            vkLink = vkLink.orEmpty(),
            telegramLink = telegramLink.orEmpty()
        )
    }

    /**
     * Unlike menu in toCatalogModeHomeData, items stays null when the source has none.
     */
    private fun ru.torrodex.mobileapp.data.models.HelpRegion.toHelpRegions(): HelpRegion = this.let {
        HelpRegion(
            regionName = it.regionName.orEmpty(),
            items = it.items?.toHelpRegionItems()
        )
    }

    /**
     * Null page codes and page names become empty strings.
     */
    private fun List<HelpRegionItems>.toHelpRegionItems(): List<ru.torrodex.mobileapp.domain.models.content.HelpRegionItems> =
        map { item ->
            ru.torrodex.mobileapp.domain.models.content.HelpRegionItems(
                pageCode = item.pageCode.orEmpty(),
                pageName = item.pageName.orEmpty()
            )
        }

    /**
     * Maps each region through the single-item overload above.
     */
    private fun List<ru.torrodex.mobileapp.data.models.HelpRegion>.toHelpRegions(): List<HelpRegion> = this
        .map { it.toHelpRegions() }
}

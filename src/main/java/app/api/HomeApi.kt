/*
 * Suspend calls that fetch the home screen's content and the help pages, each answer wrapped in a
 * Result. Most return a whole list of one kind, such as banners, sports, help regions or age
 * groups, while the home data, flag and notification come as single values. Only
 * getHelpSectionPage takes an argument, the id of the page.
 */
package app.api;

import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup;
import ru.torrodex.mobileapp.domain.models.catalog.Banner;
import ru.torrodex.mobileapp.domain.models.catalog.CatalogModeHomeData;
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard;
import ru.torrodex.mobileapp.domain.models.catalog.Notification;
import ru.torrodex.mobileapp.domain.models.catalog.Sport;
import ru.torrodex.mobileapp.domain.models.catalog.Utp;
import ru.torrodex.mobileapp.domain.models.content.HelpRegion;
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage;

interface HomeApi {
    /**
     * Get home data
     */
    suspend fun getHomeData(): Result<CatalogModeHomeData>

    /**
     * Get help section page
     */
    suspend fun getHelpSectionPage(id: String): Result<HelpSectionPage>

    /**
     * Get utps
     */
    suspend fun getUtps(): Result<List<Utp>>

    /**
     * Get sports
     */
    suspend fun getSports(): Result<List<Sport>>

    /**
     * Get horizontal cards
     */
    suspend fun getHorizontalCards(): Result<List<HorizontalCard>>

    /**
     * Get home flag
     */
    suspend fun getHomeFlag(): Result<Boolean>

    /**
     * Get notification
     */
    suspend fun getNotification(): Result<Notification>

    /**
     * Get banners
     */
    suspend fun getBanners(): Result<List<Banner>>

    /**
     * Get help regions
     */
    suspend fun getHelpRegions(): Result<List<HelpRegion>>

    /**
     * Fetches every age group as one list, like the other list calls here, with no paging
     * argument.
     */
    suspend fun getAgeGroups(): Result<List<AgeGroup>>
}

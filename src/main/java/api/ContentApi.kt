package api

import retrofit2.http.GET
import ru.torrodex.mobileapp.data.models.CatalogModeHomeData
import ru.torrodex.mobileapp.data.models.HelpRegion
import ru.torrodex.mobileapp.data.models.LoyaltyContent

/**
 * API для контента (JSON файлы)
 */
interface ContentApi {

    // Получить пользовательское соглашение
    @GET("content/agreements/user.json")
    suspend fun getUserAgreement(): String

    // Получить соглашение об обработке персональных данных
    @GET("content/agreements/privacy.json")
    suspend fun getPrivacyAgreement(): String

    // Получить список регионов для помощи
    @GET("content/help.json")
    suspend fun getHelpRegions(): List<HelpRegion>

    // Получить данные главной страницы
    @GET("content/home.json")
    suspend fun getHomeData(): CatalogModeHomeData

    // Получить режим каталога
    @GET("CatalogMode/isCatalogMode.json")
    suspend fun isCatalogMode(): Boolean

    // Получить контент лояльности
    @GET("content/loyalty.json")
    suspend fun getLoyaltyContent(): LoyaltyContent
}

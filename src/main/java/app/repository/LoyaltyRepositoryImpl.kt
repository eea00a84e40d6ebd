/*
 * Fetches loyalty program data from two remote services and turns their nullable data models into
 * domain models whose text and list fields always hold a value. Static content comes from
 * firebaseApi; balance and history come from openCommerceApi, keyed by a user id read from prefs.
 * Each fetch returns a Result, and its mapping extension runs inside the same try, so an exception
 * thrown while mapping also becomes a failure. The class keeps no state of its own beyond the
 * injected services and prefs.
 */
package app.repository

import android.content.SharedPreferences
import api.ContentApi
import api.ShopService
import app.api.LoyaltyApi
import java.util.concurrent.CancellationException
import ru.torrodex.mobileapp.data.models.LoyaltyBalance
import ru.torrodex.mobileapp.data.models.LoyaltyHistoryItemBonus
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyContent
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty
import ru.torrodex.mobileapp.data.models.LoyaltyContent as LoyaltyContentData
import ru.torrodex.mobileapp.data.models.LoyaltyHistory as LoyaltyHistoryData

class LoyaltyRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val firebaseApi: ContentApi,
    private val prefs: SharedPreferences
) : LoyaltyApi {

    // Cancellation and errors are rethrown; any other failure is wrapped in the result.
    override suspend fun getLoyaltyContent(): Result<LoyaltyContent> = try {
        Result.success(firebaseApi.getLoyaltyContent().toLoyaltyContent())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Error) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun getUserLoyalty(): Result<UserLoyalty> = try {
        // If no "userId" is stored, prefs returns 0 and the balance request is made with 0.
        val userId = prefs.getInt("userId", 0)
        Result.success(openCommerceApi.getLoyaltyBalance(userId).toUserLoyalty())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Error) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun getLoyaltyHistory(
        page: Int, pageSize: Int
    ): Result<LoyaltyHistory> = try {
        // page goes unchanged into offset and pageSize into limit, so page 2 with pageSize 20
        // requests offset 2, limit 20.
        val userId = prefs.getInt("userId", 0)
        Result.success(
            openCommerceApi.getLoyaltyHistory(
                userId = userId,
                offset = page,
                limit = pageSize
            ).toLoyaltyHistory()
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Error) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Numeric count and additional become strings, and any null field becomes "", so a missing
     * count shows as an empty bonuses value rather than "null".
     */
    fun LoyaltyBalance.toUserLoyalty() = UserLoyalty(
        bonuses = this.count?.toString().orEmpty(),
        awaitingBonuses = this.additional?.toString().orEmpty(),
        text = this.additionalText.orEmpty(),
        notification = this.notification.orEmpty()
    )

    /**
     * Each item's action label is orderId if present, otherwise the action text, otherwise "". For
     * each direction the amount comes from the first active entry, falling back to the first
     * inactive one. The message always comes from the first inactive entry. The active flag is
     * true if any entry in that direction is active. With entries [increase inactive 50 "pending",
     * increase active 100], increase is 100, isIncreaseActive is true and increaseMessage is
     * "pending". A null items list yields no operations.
     */
    fun LoyaltyHistoryData.toLoyaltyHistory() =
        LoyaltyHistory(
            title = "История заказов",
            operations = this.items?.map { item ->
                LoyaltyHistory.Operation(
                    text = item.action?.name.orEmpty(),
                    action = item.action?.orderId ?: item.action?.text.orEmpty(),
                    date = item.date.orEmpty(),
                    increase = item.loyalty?.firstOrNull { it.operation == LoyaltyHistoryItemBonus.Operation.increase && it.active == true }?.amount
                        ?: item.loyalty?.firstOrNull { it.operation == LoyaltyHistoryItemBonus.Operation.increase && it.active == false }?.amount.orEmpty(),
                    decrease = item.loyalty?.firstOrNull { it.operation == LoyaltyHistoryItemBonus.Operation.decrease && it.active == true }?.amount
                        ?: item.loyalty?.firstOrNull { it.operation == LoyaltyHistoryItemBonus.Operation.decrease && it.active == false }?.amount.orEmpty(),
                    isIncreaseActive = item.loyalty?.filter { it.operation == LoyaltyHistoryItemBonus.Operation.increase }?.any { it.active == true } ?: false,
                    isDecreaseActive = item.loyalty?.filter { it.operation == LoyaltyHistoryItemBonus.Operation.decrease }?.any { it.active == true } ?: false,
                    increaseMessage = item.loyalty?.filter { it.operation == LoyaltyHistoryItemBonus.Operation.increase }?.firstOrNull { it.active == false }?.message?.text.orEmpty(),
                    decreaseMessage = item.loyalty?.filter { it.operation == LoyaltyHistoryItemBonus.Operation.decrease }?.firstOrNull { it.active == false }?.message?.text.orEmpty(),
                    expiration = item.expirationDate.orEmpty(),
                    purchasePlace = item.purchasePlace.orEmpty()
                )
            } ?: emptyList()
        )

    /**
     * Null banner or info lists map to empty lists, and null strings to "", for each banner and
     * info entry.
     */
    fun LoyaltyContentData.toLoyaltyContent() = LoyaltyContent(
        loyaltyBanners = this.loyaltyBanners?.map {
            LoyaltyContent.LoyaltyBanners(
                icon = it.icon.orEmpty(),
                notice = it.notice.orEmpty(),
                text = it.text.orEmpty(),
                title = it.title.orEmpty()
            )
        } ?: emptyList(),
        loyaltyInfo = this.loyaltyInfo?.map {
            LoyaltyContent.LoyaltyInfo(
                text = it.text.orEmpty(),
                title = it.title.orEmpty()
            )
        } ?: emptyList(),
        loyaltyLogo = this.loyaltyLogo.orEmpty(),
        loyaltyMain = this.loyaltyMain.orEmpty(),
        loyaltySecondary = this.loyaltySecondary.orEmpty()
    )
}

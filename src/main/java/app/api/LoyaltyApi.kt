package app.api;

import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyContent;
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory;
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty;

/**
 * History is paged by page number and page size. Content and user loyalty take no arguments.
 */
interface LoyaltyApi {
    /**
     * Get loyalty program content
     */
    suspend fun getLoyaltyContent(): Result<LoyaltyContent>

    /**
     * Get user's loyalty information
     */
    suspend fun getUserLoyalty(): Result<UserLoyalty>

    /**
     * Get user's loyalty points history with pagination
     */
    suspend fun getLoyaltyHistory(page: Int, size: Int): Result<LoyaltyHistory>
}

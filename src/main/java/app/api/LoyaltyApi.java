package app.api;

import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyContent;
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory;
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty;
import vb.i_2;
import zb.d_2;

/**
 * History is paged by page number and page size. Content and user loyalty take no arguments.
 */
public interface LoyaltyApi {
    /**
     * Get loyalty program content
     */
    Object getLoyaltyContent(d_2<? super i_2<LoyaltyContent>> _completion);

    /**
     * Get user's loyalty information
     */
    Object getUserLoyalty(d_2<? super i_2<UserLoyalty>> _completion);

    /**
     * Get user's loyalty points history with pagination
     */
    Object getLoyaltyHistory(int page, int size, d_2<? super i_2<LoyaltyHistory>> _completion);
}

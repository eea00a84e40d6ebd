package loyalty;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyContent;

public interface LoyaltyContentFetcher {
    /**
     * Returns the content flow, or the coroutine suspension marker when suspended.
     */
    Object fetchContent(Continuation<? super Flow<Result<LoyaltyContent>>> continuation);
}

package loyalty;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import paging.PagingData;

import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory;

public interface LoyaltyHistoryFetcher {
    /**
     * Returns the paged flow, or the coroutine suspension marker when suspended.
     */
    Object fetchHistory(Continuation<? super Flow<PagingData<LoyaltyHistory.Operation>>> continuation);
}

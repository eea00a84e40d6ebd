/*
 * Builds the paged stream of loyalty history operations. A Pager with fixed paging settings
 * creates LoyaltyHistoryDataSource instances over the injected LoyaltyApi, and its flow is moved
 * to the IO dispatcher. The continuation is never used; the flow is returned directly.
 */
package loyalty;

import app.api.LoyaltyApi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.repository.LoyaltyHistoryDataSource;

import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory;

public final class LoyaltyHistoryFetcherImpl implements LoyaltyHistoryFetcher {
    public final LoyaltyApi repository;

    public LoyaltyHistoryFetcherImpl(LoyaltyApi loyaltyRepository) {
        Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
        this.repository = loyaltyRepository;
    }

    @Override
    public Object fetchHistory(Continuation<? super Flow<PagingData<LoyaltyHistory.Operation>>> continuation) {
        // Pages of 14 items, with the next page loaded when 14 items remain, and placeholders
        // disabled.
        PagingConfig pagingConfig = new PagingConfig(14, 14, false);

        final class LoyaltyHistoryDataSourceFetcher extends Lambda implements Function0 {

            public LoyaltyHistoryDataSourceFetcher() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Paging calls this factory whenever it needs a new data source, such as after a
                // refresh; each new source shares the one repository.
                return new LoyaltyHistoryDataSource(repository);
            }

        }

        LoyaltyHistoryDataSourceFetcher loyaltyHistoryDataSourceFetcher = new LoyaltyHistoryDataSourceFetcher();
        // The pager's flow runs on the background (IO) dispatcher.
        return FlowKt.flowOn(new Pager<Integer, LoyaltyHistory.Operation>(pagingConfig, loyaltyHistoryDataSourceFetcher).getFlow(), Dispatchers.getIO());
    }
}

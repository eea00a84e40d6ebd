package loyalty;

import app.api.LoyaltyApi;

import concurrency.CoroutineDispatchers;

import flows.FlowOperators;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.Flow;

import paging.Pager;
import paging.PagingConfig;
import paging.PagingData;
import paging.ProducerPagingSourceFactory;
import paging.SuspendingSourceFactory;
import paging.ValuePagingSourceFactory;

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
        PagingConfig pagingConfig = new PagingConfig(14, 0, false, 0, 0, 0, 58);

        // Each invoke creates a new data source over the same API, so the pager never gets back a
        // source it already used.
        final class LoyaltyHistoryDataSourceFetcher extends Lambda implements Function0 {

            public LoyaltyHistoryDataSourceFetcher() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new LoyaltyHistoryDataSource(repository);
            }

        }

        LoyaltyHistoryDataSourceFetcher loyaltyHistoryDataSourceFetcher = new LoyaltyHistoryDataSourceFetcher();
        // The pager's flow is passed to runOn together with the background dispatcher.
        return FlowOperators.runOn(new Pager((Object) loyaltyHistoryDataSourceFetcher instanceof SuspendingSourceFactory
                ? new ValuePagingSourceFactory(loyaltyHistoryDataSourceFetcher)
                : new ProducerPagingSourceFactory(loyaltyHistoryDataSourceFetcher, null), null, pagingConfig).flow, CoroutineDispatchers.background);
    }
}

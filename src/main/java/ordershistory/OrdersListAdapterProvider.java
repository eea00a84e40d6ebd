/*
 * A zero-argument Kotlin function that builds an OrdersPagingSource from the orders-listing use
 * case held by the given OrdersViewModel.
 */
package ordershistory;

import app.paging.OrdersPagingSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersViewModel;

public final class OrdersListAdapterProvider extends Lambda implements Function0 {
    public final OrdersViewModel viewModel;

    @Override
    public Object invoke() {
        // Each call creates a new paging source and reads the use case from the view model at that
        // moment.
        return new OrdersPagingSource(this.viewModel.getGetOrdersListingUseCase());
    }

    public OrdersListAdapterProvider(OrdersViewModel ordersViewModel) {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
        this.viewModel = ordersViewModel;
    }
}

/*
 * Handles a tap in a cancellation-reason list dialog. The `kind` value picks the mode: 0 cancels a
 * whole Order, and any other value cancels one OrderShippingGroup. The `target` field is cast to
 * match that mode. The tapped index selects the reason string, and a coroutine is started in the
 * view model's scope with a fresh MutableLiveData to receive its result. The fragment observes
 * that LiveData through its view lifecycle, and the dialog is then dismissed.
 */
package ordershistory;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import app.cart.mapper.CoroutineLaunchUtils;
import kotlin.jvm.internal.Intrinsics;
import app.observers.ScreenObserver;
import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersViewModel;

public final class CancelReasonClickListener implements DialogInterface.OnClickListener {
    /**
     * Must agree with the runtime type of target: 0 needs an Order, anything else needs an
     * OrderShippingGroup, or the cast throws ClassCastException.
     */
    public final int kind;
    public final OrderDetailsFragment fragment;
    public final Object target;
    public final String[] reasons;

    public CancelReasonClickListener(OrderDetailsFragment fragment, Object target, String[] reasons, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.target = target;
        this.reasons = reasons;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                {
                    // cancel the whole order with the chosen reason
                    OrderDetailsFragment fragment = this.fragment;
                    Order order = (Order) this.target;
                    String[] reasons = this.reasons;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(order, "$order");
                    Intrinsics.checkNotNullParameter(reasons, "$reasons");
                    OrdersViewModel viewModel = fragment.getOrdersViewModel();
                    // which is used directly as an array index, so it only suits item clicks in
                    // the range 0..reasons.length-1; tapping the third item gives which 2 and
                    // reasons[2].
                    String reason = reasons[which];
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(reason, "reason");
                    // Each click gets its own result holder and observer, so the result of one
                    // cancel request is never delivered to another request's observer.
                    MutableLiveData result = new MutableLiveData<>();
                    // Launched in viewModelScope, so the work is cancelled if the view model is
                    // cleared before it finishes.
                    CoroutineLaunchUtils.launch(ViewModelKt.getViewModelScope(viewModel),
                            (scope, continuation) -> new OrderCancelCoroutine(viewModel, order, reason, result).invokeSuspend(continuation));
                    // Bound to the view lifecycle owner, so the observer is removed when the
                    // fragment's view is destroyed, even if the result arrives later.
                    result.observe(fragment.getViewLifecycleOwner(), new OrderDetailsObserver(fragment, order, 1));
                    // Dismissed only after the request has been started and the observer
                    // registered.
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    // cancel a single parcel with the chosen reason
                    OrderDetailsFragment fragment = this.fragment;
                    OrderShippingGroup parcel = (OrderShippingGroup) this.target;
                    String[] reasons = this.reasons;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(parcel, "$parcel");
                    Intrinsics.checkNotNullParameter(reasons, "$reasons");
                    OrdersViewModel viewModel = fragment.getOrdersViewModel();
                    String reason = reasons[which];
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(reason, "reason");
                    MutableLiveData result = new MutableLiveData<>();
                    CoroutineLaunchUtils.launch(ViewModelKt.getViewModelScope(viewModel),
                            (scope, continuation) -> new ShipmentCancelCoroutine(viewModel, parcel, reason, result).invokeSuspend(continuation));
                    // The parcel branch registers a different observer for the result than the
                    // whole-order branch does.
                    result.observe(fragment.getViewLifecycleOwner(), new ScreenObserver(fragment, 7));
                    dialog.dismiss();
                    return;
                }
        }
    }
}

/*
 * Reacts to the load of existing returns for an order. It refreshes the fragment's returns list
 * from the event, then moves the fragment on to shipping-group selection with the captured order
 * and return items. Success, error and empty events all end in that same call, and any other
 * status leaves the fragment unchanged.
 */
package app.refund;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment;

import status.DataEventStatus;


public final class ReturnGoodsObserver implements Observer {
        public final  ReturnGoodsFragment fragment;
        public final  Order order;
        public final  List returnItems;

        public ReturnGoodsObserver(ReturnGoodsFragment fragment, Order order, List returnItems) {
            this.fragment = fragment;
            this.order = order;
            this.returnItems = returnItems;
        }

        @Override
        public final void onChanged(Object obj) {
            ReturnGoodsFragment fragment = this.fragment;
            Order order = this.order;
            List returnItems = this.returnItems;
            DataEvent it = (DataEvent) obj;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (DataEventStatus.isSuccess(it)) {
                // Success with null data still clears the list, so returns from an earlier load
                // never remain.
                List list = (List) it.getData();
                fragment.returns.clear();
                if (list != null) {
                    fragment.returns.addAll(list);
                }
                ReturnGoodsFragment.selectShippingGroup(fragment, order, returnItems);
            }
            // On error the returns are cleared and shipping-group selection still runs, so the
            // flow continues without existing returns.
            // An order with no returns yet gives an empty event, which takes the same way.
            if (DataEventStatus.isError(it) || DataEventStatus.isEmpty(it)) {
                fragment.returns.clear();
                ReturnGoodsFragment.selectShippingGroup(fragment, order, returnItems);
            }
        }
    }

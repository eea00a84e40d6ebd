/*
 * Dispatches LiveData updates to one of four screen handlers, chosen by the type given at
 * construction, with first and second holding that handler's two context objects. Type 0 takes a
 * pickup point returned through a SavedStateHandle and puts PickUpMapFragment into list-result
 * filtering. Type 1 renders shipment tracking in OrderTrackingDialogFragment, and type 2 chains an
 * order-info request in ReturnGoodsFragment. Any other type reacts to a user-data change in
 * EndRegistrationDialogFragment. Types 1, 2 and the default expect a DataEvent, and types 1 and
 * the default check success, error and loading with separate if statements rather than an else
 * chain.
 */
package app.checkout.pickup;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import status.DataEventStatus;
import app.cart.DismissDialogListener;
import app.cart.UiEventObserver;
import kotlin.jvm.internal.Intrinsics;
import ordershistory.TrackingStatusAdapter;
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.order.TrackOrderResultShipment;
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderTrackingDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationDialogFragment;
import app.profile.settings.ChangeDataUserFlags;

public final class EventObserver implements Observer {

    /**
     * Selects the branch of onChanged. Only 0, 1 and 2 have their own cases, and every other value
     * falls to the end-registration handler.
     */
    public final int type;
    /**
     * First context object, cast by type to SavedStateHandle, OrderTrackingDialogFragment,
     * ReturnGoodsFragment or EndRegistrationDialogFragment. If it does not match the type,
     * onChanged fails with ClassCastException.
     */
    public final Object first;
    /**
     * Second context object, cast by type to PickUpMapFragment, a shipment id string, a return id
     * string or ChangeDataUserFlags.
     */
    public final Object second;

    /**
     * The arguments come in the order first, second, then type. Nothing is checked until onChanged
     * casts the values.
     */
    public EventObserver(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                ((SavedStateHandle) this.first).remove("LIST_RESULT");
                PickUpMapFragment pickUpMapFragment = (PickUpMapFragment) this.second;
                // Records that the point came from the list, stores it and turns on filterMode.
                // obj must be a PickupInfo or the cast fails.
                pickUpMapFragment.resultMode = PickUpMapFragment.PickUpResult.LIST;
                pickUpMapFragment.selectedPickupInfo = (PickupInfo) obj;
                pickUpMapFragment.filterMode = true;
                return;
            }
            case 1: {
                OrderTrackingDialogFragment orderTrackingDialogFragment = (OrderTrackingDialogFragment) this.first;
                String shipmentId = (String) this.second;
                DataEvent dataEvent = (DataEvent) obj;
                // On success the dialog is filled only when the data is non-null, but the progress
                // indicator is hidden either way.
                if (DataEventStatus.isSuccess(dataEvent)) {
                    TrackOrderResultShipment trackOrderResultShipment = (TrackOrderResultShipment) dataEvent.getData();
                    if (trackOrderResultShipment != null) {
                        ((TextView) orderTrackingDialogFragment.binding.packageNumberTv).setText("ПОСЫЛКА № " + shipmentId);
                        orderTrackingDialogFragment.binding.deliveryDateTv.setText(trackOrderResultShipment.getDeliveryDate());
                        orderTrackingDialogFragment.binding.currentStatusTv.setText(trackOrderResultShipment.getStatus());
                        ((TextView) orderTrackingDialogFragment.binding.trackNumberTv).setText(trackOrderResultShipment.getTrackNumber());
                        orderTrackingDialogFragment.binding.courierServiceTv.setText(trackOrderResultShipment.getDeliveryCompany());
                        List statusHistory = trackOrderResultShipment.getStatusHistory();
                        // History counts as present only when the list is non-null and has at
                        // least one entry. Otherwise the empty-track message takes the place of
                        // the list.
                        boolean hasHistory = true;
                        if (statusHistory == null || statusHistory.isEmpty()) {
                            hasHistory = false;
                        }
                        if (hasHistory) {
                            ((TextView) orderTrackingDialogFragment.binding.emptyTrackTv).setVisibility(8);
                            orderTrackingDialogFragment.binding.trackingRv.setVisibility(0);
                            TrackingStatusAdapter trackingStatusAdapter = orderTrackingDialogFragment.trackingAdapter;
                            List<TrackOrderResultShipment.TrackOrderStatusItem> statusItems = trackOrderResultShipment.getStatusHistory();
                            // The adapter's items are cleared and refilled in place, and then
                            // notifyDataSetChanged redraws every row. The null check guards the
                            // second getStatusHistory read.
                            trackingStatusAdapter.items.clear();
                            if (statusItems != null) {
                                trackingStatusAdapter.items.addAll(statusItems);
                            }
                            trackingStatusAdapter.notifyDataSetChanged();
                        } else {
                            ((TextView) orderTrackingDialogFragment.binding.emptyTrackTv).setVisibility(0);
                            orderTrackingDialogFragment.binding.trackingRv.setVisibility(8);
                        }
                    }
                    ((CircularProgressIndicator) orderTrackingDialogFragment.binding.progress).setVisibility(8);
                }
                // Intrinsics.checkNotNull throws NullPointerException if an error event carries no
                // Throwable. A null message shows as the text "null" in a short (-1) Snackbar.
                if (DataEventStatus.isError(dataEvent)) {
                    Throwable error = dataEvent.getError();
                    Intrinsics.checkNotNull(error);
                    Snackbar.make(orderTrackingDialogFragment.requireView(), String.valueOf(error.getMessage()), -1).show();
                    ((CircularProgressIndicator) orderTrackingDialogFragment.binding.progress).setVisibility(8);
                }
                // Loading only shows the indicator; the success and error branches hide it again.
                if (DataEventStatus.isLoading(dataEvent)) {
                    ((CircularProgressIndicator) orderTrackingDialogFragment.binding.progress).setVisibility(0);
                }
                return;
            }
            case 2: {
                ReturnGoodsFragment returnGoodsFragment = (ReturnGoodsFragment) this.first;
                String returnId = (String) this.second;
                DataEvent dataEvent = (DataEvent) obj;
                if (DataEventStatus.isSuccess(dataEvent)) {
                    Order order = (Order) dataEvent.getData();
                    // The loaded Order is not displayed here. Instead, getOrderInfo is called for
                    // the fragment's orderId, and its result is observed for the view lifecycle
                    // with a type 2 UiEventObserver carrying returnId. Each success event attaches
                    // another such observer.
                    returnGoodsFragment.getOrdersViewModel().getOrderInfo(returnGoodsFragment.orderId).observe(returnGoodsFragment.getViewLifecycleOwner(), new UiEventObserver(returnGoodsFragment, returnId, 2));
                }
                return;
            }
            default: {
                EndRegistrationDialogFragment endRegistrationDialogFragment = (EndRegistrationDialogFragment) this.first;
                ChangeDataUserFlags changeDataUserFlags = (ChangeDataUserFlags) this.second;
                DataEvent dataEvent = (DataEvent) obj;
                if (DataEventStatus.isSuccess(dataEvent)) {
                    Boolean result = (Boolean) dataEvent.getData();
                    // Reloads the current user before moving on. Any success event continues,
                    // whatever Boolean the data holds.
                    endRegistrationDialogFragment.getProfileViewModel().getCurrentUser();
                    // The changePhone flag picks the next step: the phone-change dialog when it is
                    // set, otherwise forward navigation.
                    if (changeDataUserFlags.changePhone) {
                        endRegistrationDialogFragment.openChangePhoneDialog();
                    } else {
                        endRegistrationDialogFragment.navigateForward();
                    }
                    endRegistrationDialogFragment.binding.progress.setVisibility(8);
                }
                if (DataEventStatus.isError(dataEvent)) {
                    Throwable error = dataEvent.getError();
                    Intrinsics.checkNotNull(error);
                    // On error a fixed message is shown with a single OK button wired to
                    // DismissDialogListener.registrationDismiss, and then the progress indicator
                    // is hidden. checkNotNull throws first if the event has no Throwable.
                    AlertDialog.Builder builder = new AlertDialog.Builder(endRegistrationDialogFragment.requireContext());
                    builder.setMessage("При смене данных произошла ошибка. Проверьте данные и попробуйте еще раз");
                    DismissDialogListener dismissDialogListener = DismissDialogListener.registrationDismiss;
                    builder.setPositiveButton("OK", dismissDialogListener);
                    builder.show();
                    endRegistrationDialogFragment.binding.progress.setVisibility(8);
                }
                if (DataEventStatus.isLoading(dataEvent)) {
                    endRegistrationDialogFragment.binding.progress.setVisibility(0);
                }
                return;
            }
        }
    }
}

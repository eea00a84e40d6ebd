/*
 * Holds the shipment id navigation argument for the tracking dialog and reads it from a Bundle.
 * Both a missing key and a null value are rejected with IllegalArgumentException.
 */
package ordershistory;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import navargs.BundleArgChecker;

public final class OrderTrackingDialogFragmentArgs implements androidx.navigation.NavArgs {
    public final String shipmentId;

    public OrderTrackingDialogFragmentArgs(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public static final OrderTrackingDialogFragmentArgs fromBundle(Bundle bundle) {
        // Only a key that is present and holds a non-null string produces an instance; each
        // failure case has its own message.
        if (BundleArgChecker.hasArgument(bundle, "bundle", OrderTrackingDialogFragmentArgs.class, "shipmentId")) {
            String string = bundle.getString("shipmentId");
            if (string != null) {
                return new OrderTrackingDialogFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"shipmentId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"shipmentId\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderTrackingDialogFragmentArgs)) {
            return false;
        }
        // Uses Kotlin's null-tolerant equality, so two args with the same shipment id compare
        // equal.
        return Intrinsics.areEqual(this.shipmentId, ((OrderTrackingDialogFragmentArgs) o).shipmentId);
    }

    public int hashCode() {
        // Relies on shipmentId being non-null, which fromBundle guarantees for the instances it
        // builds.
        return this.shipmentId.hashCode();
    }

    public String toString() {
        return "OrderTrackingDialogFragmentArgs(shipmentId=" + this.shipmentId + ")";
    }
}

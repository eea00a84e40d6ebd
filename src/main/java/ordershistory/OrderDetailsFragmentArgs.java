/*
 * Holds the order id navigation argument for the order details screen and rebuilds it from a
 * Bundle, rejecting a missing or null value.
 */
package ordershistory;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import navargs.BundleArgChecker;

public final class OrderDetailsFragmentArgs implements androidx.navigation.NavArgs {
    public final String orderId;

    public OrderDetailsFragmentArgs(String orderId) {
        this.orderId = orderId;
    }

    /**
     * A key the checker reports as absent throws one IllegalArgumentException; a key present but
     * holding null throws a different one.
     */
    public static final OrderDetailsFragmentArgs fromBundle(Bundle bundle) {
        if (BundleArgChecker.hasArgument(bundle, "bundle", OrderDetailsFragmentArgs.class, "orderId")) {
            String string = bundle.getString("orderId");
            if (string != null) {
                return new OrderDetailsFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderDetailsFragmentArgs)) {
            return false;
        }
        // Compares ids with Kotlin's null-tolerant equality, so two args are equal exactly when
        // their ids match.
        return Intrinsics.areEqual(this.orderId, ((OrderDetailsFragmentArgs) o).orderId);
    }

    public int hashCode() {
        // Dereferences orderId directly; fromBundle only ever builds instances with a non-null id.
        return this.orderId.hashCode();
    }

    public String toString() {
        return "OrderDetailsFragmentArgs(orderId=" + this.orderId + ")";
    }
}

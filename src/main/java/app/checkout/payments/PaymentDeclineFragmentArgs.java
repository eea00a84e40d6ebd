/*
 * Holds the order id passed to the payment decline screen, rebuilds it from a Bundle, and
 * compares, hashes and prints by that id alone.
 */
package app.checkout.payments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import navargs.BundleArgChecker;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentDeclineFragmentArgs implements NavArgs {

    // параметры навигации
    public final String orderId;

    /**
     * Takes the id as given; only fromBundle checks it for null.
     */
    public PaymentDeclineFragmentArgs(String orderId) {
        this.orderId = orderId;
    }

    public static final PaymentDeclineFragmentArgs fromBundle(Bundle bundle) {
        if(!BundleArgChecker.hasArgument(bundle, "bundle", PaymentDeclineFragmentArgs.class, "orderId")) {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }
        // getString returns null for a null value or for a value of another type, and both end in
        // the IllegalArgumentException below.
        String orderId = bundle.getString("orderId");
        if(orderId == null) {
            throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
        }
        return new PaymentDeclineFragmentArgs(orderId);
    }

    @Override
    public String toString() {
        return "PaymentDeclineFragmentArgs(orderId=" + this.orderId + ")";
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which also looks only at orderId; it throws if the constructor was
        // given a null id.
        return this.orderId.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof PaymentDeclineFragmentArgs)) {
            return false;
        } else {
            PaymentDeclineFragmentArgs that = (PaymentDeclineFragmentArgs)other;
            if(!Intrinsics.areEqual(this.orderId, that.orderId)) {
                return false;
            } else {
                return true;
            }
        }
    }
}

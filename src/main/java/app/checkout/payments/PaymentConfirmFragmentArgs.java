/*
 * Holds the two navigation arguments of the payment confirmation screen and rebuilds them from a
 * Bundle, rejecting any that are missing. Equality, hash and text form cover both fields, so two
 * instances with the same order id and flag are equal.
 */
package app.checkout.payments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import navargs.BundleArgChecker;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentConfirmFragmentArgs implements NavArgs {

    // параметры навигации
    public final String orderId;
    public final boolean isDeferredOrder;

    public PaymentConfirmFragmentArgs(String orderId, boolean isDeferredOrder) {
        this.orderId = orderId;
        this.isDeferredOrder = isDeferredOrder;
    }

    public static final PaymentConfirmFragmentArgs fromBundle(Bundle bundle) {
        if(!BundleArgChecker.hasArgument(bundle, "bundle", PaymentConfirmFragmentArgs.class, "orderId")) {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }
        String orderId = bundle.getString("orderId");
        // getString gives null both for a null value and for a value of another type, so either
        // case is rejected here.
        if(orderId == null) {
            throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
        }
        // Presence is tested directly because getBoolean would quietly return false for an absent
        // key.
        if(!bundle.containsKey("isDeferredOrder")) {
            throw new IllegalArgumentException("Required argument \"isDeferredOrder\" is missing and does not have an android:defaultValue");
        }
        boolean isDeferredOrder = bundle.getBoolean("isDeferredOrder");
        return new PaymentConfirmFragmentArgs(orderId, isDeferredOrder);
    }

    @Override
    public String toString() {
        return "PaymentConfirmFragmentArgs(orderId=" + this.orderId + ", isDeferredOrder=" + this.isDeferredOrder + ")";
    }

    @Override
    public int hashCode() {
        // Two instances with the same orderId differ by one, the one with the flag true being
        // higher; orderId must be non-null here, which fromBundle guarantees.
        return this.orderId.hashCode() * 31 + (this.isDeferredOrder ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof PaymentConfirmFragmentArgs)) {
            return false;
        } else {
            PaymentConfirmFragmentArgs that = (PaymentConfirmFragmentArgs)other;
            // areEqual tolerates null and compares the ids by content.
            if(!Intrinsics.areEqual(this.orderId, that.orderId)) {
                return false;
            } else {
                return this.isDeferredOrder == that.isDeferredOrder;
            }
        }
    }
}

/*
 * Holds the two navigation arguments for the payment selection screen and rebuilds them from a
 * Bundle, rejecting a bundle that lacks either key or holds a null order id. Instances are
 * immutable values whose equality, hash and text form cover both fields.
 */
package app.checkout.payments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSelectionFragmentArgs implements NavArgs {
    public final String orderId;
    public final boolean isPostPayment;

    public PaymentSelectionFragmentArgs(String orderId,boolean isPostPayment){
        this.orderId = orderId;
        this.isPostPayment = isPostPayment;
    }

    /**
     * Keys are read in declaration order, so a bundle lacking both reports orderId first. Presence
     * is tested with containsKey because getString gives null and getBoolean gives false for an
     * absent key, which would otherwise hide a missing argument.
     */
    public static final PaymentSelectionFragmentArgs fromBundle(Bundle bundle){
        bundle.setClassLoader(PaymentSelectionFragmentArgs.class.getClassLoader());
        String orderId;
        if (bundle.containsKey("orderId")) {
            orderId = bundle.getString("orderId");
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }

        boolean isPostPayment;
        if (bundle.containsKey("isPostPayment")) {
            isPostPayment = bundle.getBoolean("isPostPayment");
            return new PaymentSelectionFragmentArgs(orderId, isPostPayment);
        } else {
            throw new IllegalArgumentException("Required argument \"isPostPayment\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaymentSelectionFragmentArgs)) {
            return false;
        } else {
            PaymentSelectionFragmentArgs that = (PaymentSelectionFragmentArgs)other;
            if (!Intrinsics.areEqual(this.orderId, that.orderId)) {
                return false;
            } else {
                return this.isPostPayment == that.isPostPayment;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the order id hash with 1 or 0 for the flag; for orderId "a" (hash 97) and true
        // the result is 97 * 31 + 1 = 3008.
        int result = this.orderId.hashCode();
        int postPaymentHash = this.isPostPayment ? 1 : 0;

        return result * 31 + postPaymentHash;
    }

    @Override
    public String toString() {
        return "PaymentSelectionFragmentArgs(orderId=" + this.orderId + ", isPostPayment=" + this.isPostPayment + ")";
    }


}

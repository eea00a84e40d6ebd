/*
 * Carries the shipment id passed to the return-goods screen and rebuilds it from a navigation
 * Bundle.
 */
package app.refund;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import navargs.BundleArgChecker;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection all*/
public final class ReturnGoodsFragmentArgs implements NavArgs {
    public final String shipmentId;

    public ReturnGoodsFragmentArgs(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    /**
     * Fails fast with IllegalArgumentException when the key is missing or holds null, so any
     * instance built here has a non-null shipmentId.
     */
    public static final ReturnGoodsFragmentArgs fromBundle(Bundle bundle) {
        String string;
        if (BundleArgChecker.hasArgument(bundle, "bundle", ReturnGoodsFragmentArgs.class, "shipmentId")) {
            string = bundle.getString("shipmentId");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"shipmentId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"shipmentId\" is missing and does not have an android:defaultValue");
        }
        return new ReturnGoodsFragmentArgs(string);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReturnGoodsFragmentArgs)) return false;

        ReturnGoodsFragmentArgs that = (ReturnGoodsFragmentArgs) other;
        return Intrinsics.areEqual(shipmentId, that.shipmentId);
    }

    @Override
    public int hashCode() {
        // Dereferences shipmentId directly, so an instance built through the constructor with null
        // throws here; fromBundle never produces that case.
        return shipmentId.hashCode();
    }

    @Override
    public String toString() {
        return "ReturnGoodsFragmentArgs(shipmentId=" + shipmentId + ")";
    }
}

package app.refund;

import android.os.Bundle;

import androidx.navigation.e_2;

import navargs.BundleArgChecker;

import v.StringFormatter;

import app.coroutine.f0_2;

/** @noinspection all*/
public final class ReturnGoodsFragmentArgs implements e_2 {
    public final String shipmentId;

    public ReturnGoodsFragmentArgs(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    /**
     * shipmentId is required and must be non-null. Either violation raises
     * IllegalArgumentException rather than producing args.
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
        return f0_2.i(shipmentId, that.shipmentId);
    }

    @Override
    public int hashCode() {
        // Assumes shipmentId is non-null, which fromBundle guarantees.
        return shipmentId.hashCode();
    }

    @Override
    public String toString() {
        // Example: shipmentId "A1" gives "ReturnGoodsFragmentArgs(shipmentId=A1)".
        return StringFormatter.concat("ReturnGoodsFragmentArgs(shipmentId=", shipmentId, ")");
    }
}

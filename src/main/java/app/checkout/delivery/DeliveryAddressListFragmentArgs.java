/*
 * Holds the navigation argument for the delivery address list screen, a single int delivery type.
 * fromBundle reads it from a Bundle after checking that the key is present. Equality, hash and
 * string form all depend only on that int.
 */
package app.checkout.delivery;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import navargs.BundleArgChecker;

public final class DeliveryAddressListFragmentArgs implements NavArgs {
    public final int deliveryType;

    public DeliveryAddressListFragmentArgs(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    @Override
    public String toString() {
        return "DeliveryAddressListFragmentArgs(deliveryType=" + this.deliveryType + ")";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so deliveryType 3 hashes to 3.
        return Integer.hashCode(deliveryType);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeliveryAddressListFragmentArgs)) {
            return false;
        }
        return deliveryType == ((DeliveryAddressListFragmentArgs) other).deliveryType;
    }

    /**
     * The argument has no default value, so a missing key throws IllegalArgumentException instead
     * of letting bundle.getInt quietly return 0.
     */
    public static final DeliveryAddressListFragmentArgs fromBundle(Bundle bundle) {
        if (!BundleArgChecker.hasArgument(bundle, "bundle", DeliveryAddressListFragmentArgs.class, "deliveryType")) {
            throw new IllegalArgumentException("Required argument \"deliveryType\" is missing and does not have an android:defaultValue");
        }
        return new DeliveryAddressListFragmentArgs(bundle.getInt("deliveryType"));
    }
}

/*
 * Carries the one required PickupInfo navigation argument for the pickup detail screen. fromBundle
 * reads it under the key "pickUpInfo", but first checks that the key is present and that
 * PickupInfo is Parcelable or Serializable. It also rejects a null value, throwing in each failing
 * case. equals, hashCode and toString all go through that single field.
 */
package app.checkout.pickup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import java.io.Serializable;
import navargs.BundleArgChecker;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import kotlin.jvm.internal.Intrinsics;

public final class PickUpDetailFragmentArgs implements NavArgs {
    public final PickupInfo pickUpInfo;

    public PickUpDetailFragmentArgs(PickupInfo pickupInfo) {
        this.pickUpInfo = pickupInfo;
    }

    public static final PickUpDetailFragmentArgs fromBundle(Bundle bundle) {
        PickupInfo pickupInfo;
        // A missing key is an IllegalArgumentException because the argument has no default value
        // to fall back on.
        if (!BundleArgChecker.hasArgument(bundle, "bundle", PickUpDetailFragmentArgs.class, "pickUpInfo")) {
            throw new IllegalArgumentException("Required argument \"pickUpInfo\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(PickupInfo.class) && !Serializable.class.isAssignableFrom(PickupInfo.class)) {
            throw new UnsupportedOperationException(PickupInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            // If the key holds a value of another type, the cast throws ClassCastException.
            pickupInfo = (PickupInfo) bundle.get("pickUpInfo");
            if (pickupInfo == null) {
                throw new IllegalArgumentException("Argument \"pickUpInfo\" is marked as non-null but was passed a null value.");
            }
            return new PickUpDetailFragmentArgs(pickupInfo);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickUpDetailFragmentArgs)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals on the
        // first value.
        if (!Intrinsics.areEqual(this.pickUpInfo, ((PickUpDetailFragmentArgs) obj).pickUpInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Relies on pickUpInfo being non-null; fromBundle guarantees that, but the constructor
        // does not check it.
        return this.pickUpInfo.hashCode();
    }

    @Override
    public String toString() {
        return "PickUpDetailFragmentArgs(pickUpInfo=" + this.pickUpInfo + ')';
    }
}

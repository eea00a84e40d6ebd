/*
 * Carries the one required PickUpMeta navigation argument for the pickup filter screen. fromBundle
 * reads it under the key "pickUpFilters", but first checks that the key is present and that
 * PickUpMeta is Parcelable or Serializable. It also rejects a null value, throwing in each failing
 * case. equals, hashCode and toString all work from that single field.
 */
package app.checkout.pickup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import java.io.Serializable;
import navargs.BundleArgChecker;
import ru.torrodex.mobileapp.domain.models.delivery.PickUpMeta;
import kotlin.jvm.internal.Intrinsics;

public final class PickUpFilterFragmentArgs implements NavArgs {
    public final PickUpMeta pickUpFilters;

    public PickUpFilterFragmentArgs(PickUpMeta pickUpMeta) {
        this.pickUpFilters = pickUpMeta;
    }

    public static final PickUpFilterFragmentArgs fromBundle(Bundle bundle) {
        PickUpMeta pickUpMeta;
        // A missing key throws IllegalArgumentException, since this argument has no default value.
        if (!BundleArgChecker.hasArgument(bundle, "bundle", PickUpFilterFragmentArgs.class, "pickUpFilters")) {
            throw new IllegalArgumentException("Required argument \"pickUpFilters\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(PickUpMeta.class) && !Serializable.class.isAssignableFrom(PickUpMeta.class)) {
            throw new UnsupportedOperationException(PickUpMeta.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            // A value of any other type under this key makes the cast throw ClassCastException.
            pickUpMeta = (PickUpMeta) bundle.get("pickUpFilters");
            if (pickUpMeta == null) {
                throw new IllegalArgumentException("Argument \"pickUpFilters\" is marked as non-null but was passed a null value.");
            }
            return new PickUpFilterFragmentArgs(pickUpMeta);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickUpFilterFragmentArgs)) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal and otherwise uses equals on this object's
        // value.
        if (!Intrinsics.areEqual(this.pickUpFilters, ((PickUpFilterFragmentArgs) obj).pickUpFilters)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Assumes pickUpFilters is non-null, which fromBundle ensures; the constructor accepts
        // null without a check.
        return this.pickUpFilters.hashCode();
    }

    @Override
    public String toString() {
        return "PickUpFilterFragmentArgs(pickUpFilters=" + this.pickUpFilters + ')';
    }
}

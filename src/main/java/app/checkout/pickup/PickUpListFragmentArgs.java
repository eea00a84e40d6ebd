/*
 * Holds the pickup-point list passed to the pickup list screen as a navigation argument and
 * rebuilds it from a Bundle. fromBundle checks the argument before building, while equality,
 * hashing and the string form all rest on the single wrapped response.
 */
package app.checkout.pickup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import navargs.BundleArgChecker;
import kotlin.jvm.internal.Intrinsics;
import ru.torrodex.mobileapp.domain.models.delivery.PickUpListResponse;

public final class PickUpListFragmentArgs implements NavArgs {
    public final PickUpListResponse pickUpInfoList;

    public PickUpListFragmentArgs(PickUpListResponse pickUpListResponse) {
        this.pickUpInfoList = pickUpListResponse;
    }

    public static final PickUpListFragmentArgs fromBundle(Bundle bundle) {
        // A Bundle without the pickUpInfoList key fails here, before any type or null check.
        if (!BundleArgChecker.hasArgument(bundle, "bundle", PickUpListFragmentArgs.class, "pickUpInfoList")) {
            throw new IllegalArgumentException("Required argument \"pickUpInfoList\" is missing and does not have an android:defaultValue");
        }
        // The type must be Parcelable or Serializable to be read back with bundle.get, otherwise
        // UnsupportedOperationException is thrown. A key that is present but holds null gives
        // IllegalArgumentException, so fromBundle never returns an instance with a null list.
        if (Parcelable.class.isAssignableFrom(PickUpListResponse.class) || Serializable.class.isAssignableFrom(PickUpListResponse.class)) {
            PickUpListResponse pickUpListResponse = (PickUpListResponse) bundle.get("pickUpInfoList");
            if (pickUpListResponse != null) {
                return new PickUpListFragmentArgs(pickUpListResponse);
            }
            throw new IllegalArgumentException("Argument \"pickUpInfoList\" is marked as non-null but was passed a null value.");
        }
        throw new UnsupportedOperationException(PickUpListResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickUpListFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pickUpInfoList, ((PickUpListFragmentArgs) obj).pickUpInfoList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the response's hashCode, which matches equals comparing that same field.
        return this.pickUpInfoList.hashCode();
    }

    @Override
    public String toString() {
        return "PickUpListFragmentArgs(pickUpInfoList=" + this.pickUpInfoList + ")";
    }
}

/*
 * Carries the pickup map screen's single navigation argument, filter. Both the no-argument
 * constructor and fromBundle fall back to the two-character string of double quotes, not an empty
 * string, when no value is supplied. Equality and hashing depend only on filter.
 */
package app.checkout.pickup;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import navargs.BundleArgChecker;
import kotlin.jvm.internal.Intrinsics;

public final class PickUpMapFragmentArgs implements NavArgs {

    public final String filter;

    public PickUpMapFragmentArgs() {
        this("\"\"");
    }

    public static final PickUpMapFragmentArgs fromBundle(Bundle bundle) {
        // A filter key that exists but holds null reaches the throw below rather than the default.
        String string = BundleArgChecker.hasArgument(bundle, "bundle", PickUpMapFragmentArgs.class, "filter") ? bundle.getString("filter") : "\"\"";
        if (string != null) {
            return new PickUpMapFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickUpMapFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.filter, ((PickUpMapFragmentArgs) obj).filter);
    }

    @Override
    public final int hashCode() {
        return this.filter.hashCode();
    }

    @Override
    public final String toString() {
        return "PickUpMapFragmentArgs(filter=" + this.filter + ")";
    }

    public PickUpMapFragmentArgs(String str) {
        this.filter = str;
    }
}

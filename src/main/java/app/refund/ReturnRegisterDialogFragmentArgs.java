/*
 * Carries the return id passed to the return-registration dialog and rebuilds it from a navigation
 * Bundle.
 */
package app.refund;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import navargs.BundleArgChecker;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection all*/
public final class ReturnRegisterDialogFragmentArgs implements NavArgs {
    public final String returnId;

    public ReturnRegisterDialogFragmentArgs(String returnId) {
        this.returnId = returnId;
    }

    /**
     * Throws IllegalArgumentException if the key is absent or holds null, so any instance built
     * here has a non-null returnId.
     */
    public static final ReturnRegisterDialogFragmentArgs fromBundle(Bundle bundle) {
        String string;
        if (BundleArgChecker.hasArgument(bundle, "bundle", ReturnRegisterDialogFragmentArgs.class, "returnId")) {
            string = bundle.getString("returnId");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"returnId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"returnId\" is missing and does not have an android:defaultValue");
        }
        return new ReturnRegisterDialogFragmentArgs(string);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReturnRegisterDialogFragmentArgs)) return false;

        ReturnRegisterDialogFragmentArgs that = (ReturnRegisterDialogFragmentArgs) other;
        return Intrinsics.areEqual(returnId, that.returnId);
    }

    @Override
    public int hashCode() {
        // Calls returnId.hashCode() without a null check, relying on the non-null id that
        // fromBundle guarantees.
        return returnId.hashCode();
    }

    @Override
    public String toString() {
        return "ReturnRegisterDialogFragmentArgs(returnId=" + returnId + ")";
    }
}

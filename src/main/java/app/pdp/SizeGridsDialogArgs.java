/*
 * Navigation arguments for the size grids dialog. fromBundle reads the one required string,
 * sizeGridHtml, and rejects a bundle that lacks it or maps it to null. equals, hashCode and
 * toString all follow that single value.
 */
package app.pdp;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import navargs.BundleArgChecker;

import kotlin.jvm.internal.Intrinsics;

public final class SizeGridsDialogArgs implements NavArgs {
    public final String sizeGridHtml;

    public SizeGridsDialogArgs(String sizeGridHtml) {
        this.sizeGridHtml = sizeGridHtml;
    }

    public static final SizeGridsDialogArgs fromBundle(Bundle bundle) {
        // A missing key throws IllegalArgumentException here, before the value is read.
        if (!BundleArgChecker.hasArgument(bundle, "bundle", SizeGridsDialogArgs.class, "sizeGridHtml")) {
            throw new IllegalArgumentException("Required argument \"sizeGridHtml\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("sizeGridHtml");
        if (string != null) {
            return new SizeGridsDialogArgs(string);
        }
        // A key that is present but null also throws, so every instance built through fromBundle
        // holds a non-null string.
        throw new IllegalArgumentException("Argument \"sizeGridHtml\" is marked as non-null but was passed a null value.");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SizeGridsDialogArgs)) {
            return false;
        }
        // Null-safe comparison of the two strings by content.
        return Intrinsics.areEqual((Object) this.sizeGridHtml, (Object) ((SizeGridsDialogArgs) other).sizeGridHtml);
    }

    public int hashCode() {
        return this.sizeGridHtml.hashCode();
    }

    public String toString() {
        return "SizeGridsDialogFragmentArgs(sizeGridHtml=" + this.sizeGridHtml + ")";
    }
}

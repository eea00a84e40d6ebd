/*
 * Navigation arguments for the zoom gallery. fromBundle requires the gallery key to hold a
 * non-null string array and wraps that array as it is.
 */
package app.pdp;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Arrays;

import navargs.BundleArgChecker;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomGalleryFragmentArgs implements NavArgs {
    public final String[] gallery;

    public ZoomGalleryFragmentArgs(String[] gallery) {
        this.gallery = gallery;
    }

    public static final ZoomGalleryFragmentArgs fromBundle(Bundle bundle) {
        // A missing key throws IllegalArgumentException before the array is read.
        if (!BundleArgChecker.hasArgument(bundle, "bundle", ZoomGalleryFragmentArgs.class, "gallery")) {
            throw new IllegalArgumentException("Required argument \"gallery\" is missing and does not have an android:defaultValue");
        }
        String[] stringArray = bundle.getStringArray("gallery");
        if (stringArray != null) {
            return new ZoomGalleryFragmentArgs(stringArray);
        }
        // A key mapped to null also throws, so instances from fromBundle always hold an array.
        throw new IllegalArgumentException("Argument \"gallery\" is marked as non-null but was passed a null value.");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoomGalleryFragmentArgs)) {
            return false;
        }
        // Arrays compare by reference through equals, so two instances are equal only when they
        // hold the same array object, while hashCode and toString use the elements.
        return Intrinsics.areEqual((Object) this.gallery, (Object) ((ZoomGalleryFragmentArgs) other).gallery);
    }

    public int hashCode() {
        return Arrays.hashCode(this.gallery);
    }

    public String toString() {
        return "ZoomGalleryFragmentArgs(gallery=" + Arrays.toString(this.gallery) + ")";
    }
}

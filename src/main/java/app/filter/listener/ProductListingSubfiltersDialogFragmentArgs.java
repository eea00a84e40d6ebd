/*
 * Holds the two required navigation arguments of the subfilters dialog, a code and a name.
 * fromBundle checks and reads them, and equals, hashCode and toString treat the pair as one value.
 */
package app.filter.listener;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

import navargs.BundleArgChecker;

public final class ProductListingSubfiltersDialogFragmentArgs implements NavArgs {
    public final String code;
    public final String name;

    /**
     * Takes the values as given; unlike fromBundle it does not reject nulls.
     */
    public ProductListingSubfiltersDialogFragmentArgs(String str, String str2) {
        this.code = str;
        this.name = str2;
    }

    public static final ProductListingSubfiltersDialogFragmentArgs fromBundle(Bundle bundle) {
        // Four failures raise IllegalArgumentException, checked in this order: code absent, code
        // null, name absent and name null.
        if (!BundleArgChecker.hasArgument(bundle, "bundle", ProductListingSubfiltersDialogFragmentArgs.class, "code")) {
            throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
        }
        // The key being present is not enough, because a stored null value is rejected separately.
        String string2 = bundle.getString("code");
        if (string2 == null) {
            throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("name")) {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        String string3 = bundle.getString("name");
        if (string3 == null) {
            throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
        }
        return new ProductListingSubfiltersDialogFragmentArgs(string2, string3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductListingSubfiltersDialogFragmentArgs)) {
            return false;
        }
        ProductListingSubfiltersDialogFragmentArgs productListingSubfiltersDialogFragmentArgs = (ProductListingSubfiltersDialogFragmentArgs) obj;
        return Objects.equals(this.code, productListingSubfiltersDialogFragmentArgs.code) && Objects.equals(this.name, productListingSubfiltersDialogFragmentArgs.name);
    }

    @Override
    public int hashCode() {
        // Dereferences both fields, so it needs non-null values as fromBundle guarantees. Example:
        // code "a" (hash 97) and name "b" (98) give 98 + 97*31 = 3105.
        return this.name.hashCode() + (this.code.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "ProductListingSubfiltersDialogFragmentArgs(code=" + this.code + ", name=" + this.name + ")";
    }
}

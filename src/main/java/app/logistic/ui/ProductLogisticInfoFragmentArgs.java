/*
 * Typed holder for the navigation arguments of the product logistic screen: a toStores flag plus
 * six strings for the product id, name, price, old price, discount percent and image. fromBundle
 * reads them from a Bundle. It defaults toStores to true when the flag is absent and throws
 * IllegalArgumentException for any string that is missing or null. equals, hashCode and toString
 * each cover all seven fields in constructor order.
 */
package app.logistic.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import navargs.BundleArgChecker;

import kotlin.jvm.internal.Intrinsics;

public final class ProductLogisticInfoFragmentArgs implements NavArgs {

    public final boolean toStores;

    public final String productId;

    public final String name;

    public final String price;

    public final String oldPrice;

    public final String discountPercent;

    public final String image;

    /**
     * The constructor does no null checks, but hashCode calls hashCode on every string; fromBundle
     * guarantees non-null values, and direct callers must do the same.
     */
    public ProductLogisticInfoFragmentArgs(boolean toStores, String productId, String name, String price, String oldPrice, String discountPercent, String image) {
        this.toStores = toStores;
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.oldPrice = oldPrice;
        this.discountPercent = discountPercent;
        this.image = image;
    }

    public static final ProductLogisticInfoFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        boolean toStores;
        String productId, name, price, oldPrice, discountPercent, image;

        // When the checker reports no toStores argument, the default is true, so a bundle holding
        // only the six strings opens with toStores=true.
        if (BundleArgChecker.hasArgument(bundle, "bundle", ProductLogisticInfoFragmentArgs.class, "toStores")) {
            toStores = bundle.getBoolean("toStores");
        } else {
            toStores = true;
        }

        // Presence and nullness are checked separately: a key present with a null value passes
        // this check and fails the next one with a different message.
        if (!bundle.containsKey("productId")) {
            throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
        }

        // Bundle.getString also returns null when the key holds a non-String value, so such a
        // bundle ends up at the null-value error.
        Object value = bundle.getString("productId");
        if (value == null) throw new IllegalArgumentException(
                "Argument \"productId\" is marked as non-null but was passed a null value."
        );
        productId = (String) value;

        // The other strings follow the same two-step pattern in a fixed order, so the exception
        // names the first missing or null argument in that order.
        if (!bundle.containsKey("name")) {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }

        value = bundle.getString("name");
        if (value == null) throw new IllegalArgumentException(
                "Argument \"name\" is marked as non-null but was passed a null value."
        );
        name = (String) value;

        if (!bundle.containsKey("price")) {
            throw new IllegalArgumentException("Required argument \"price\" is missing and does not have an android:defaultValue");
        }

        value = bundle.getString("price");
        if (value == null) throw new IllegalArgumentException(
                "Argument \"price\" is marked as non-null but was passed a null value."
        );
        price = (String) value;

        if (!bundle.containsKey("oldPrice")) {
            throw new IllegalArgumentException("Required argument \"oldPrice\" is missing and does not have an android:defaultValue");
        }

        value = bundle.getString("oldPrice");
        if (value == null) throw new IllegalArgumentException(
                "Argument \"oldPrice\" is marked as non-null but was passed a null value."
        );
        oldPrice = (String) value;

        if (!bundle.containsKey("discountPercent")) {
            throw new IllegalArgumentException("Required argument \"discountPercent\" is missing and does not have an android:defaultValue");
        }

        value = bundle.getString("discountPercent");
        if (value == null) throw new IllegalArgumentException(
                "Argument \"discountPercent\" is marked as non-null but was passed a null value."
        );
        discountPercent = (String) value;

        if (!bundle.containsKey("image")) {
            throw new IllegalArgumentException("Required argument \"image\" is missing and does not have an android:defaultValue");
        }

        value = bundle.getString("image");
        if (value == null) throw new IllegalArgumentException(
                "Argument \"image\" is marked as non-null but was passed a null value."
        );
        image = (String) value;

        return new ProductLogisticInfoFragmentArgs(toStores, productId, name,
                                                   price, oldPrice,
                                                   discountPercent, image);
    }

    /**
     * Compares toStores first, then each string in constructor order, returning false at the first
     * mismatch; Intrinsics.areEqual treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductLogisticInfoFragmentArgs)) {
            return false;
        }

        ProductLogisticInfoFragmentArgs args = (ProductLogisticInfoFragmentArgs) other;

        if (toStores != args.toStores) {
            return false;
        } else if (!Intrinsics.areEqual(productId, args.productId)) {
            return false;
        } else if (!Intrinsics.areEqual(name, args.name)) {
            return false;
        } else if (!Intrinsics.areEqual(price, args.price)) {
            return false;
        } else if (!Intrinsics.areEqual(oldPrice, args.oldPrice)) {
            return false;
        } else if (!Intrinsics.areEqual(discountPercent, args.discountPercent)) {
            return false;
        } else if (!Intrinsics.areEqual(image, args.image)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Folds the fields with multiplier 31, seeding with 1 or 0 for toStores. For example,
        // toStores=false and a productId whose hash is 97 give 31*0+97=97 before name is folded
        // in. Integer overflow wraps silently.
        return (31 * (31 * (31 * (31 * (31 * (31 * (toStores ? 1 : 0) + productId.hashCode())
                + name.hashCode()) + price.hashCode()) + oldPrice.hashCode()) + discountPercent.hashCode()) + image.hashCode());
    }

    public String toString() {
        return "ProductLogisticInfoFragmentArgs(toStores="
                + toStores
                + ", productId=" + productId
                + ", name=" + name
                + ", price=" + price
                + ", oldPrice=" + oldPrice
                + ", discountPercent=" + discountPercent
                + ", image=" + image
                + ")";
    }


}

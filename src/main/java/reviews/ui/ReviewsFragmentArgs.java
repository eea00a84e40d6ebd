/*
 * Holds the four navigation arguments of the reviews screen: product id, name, rating and image.
 * fromBundle reads them from a Bundle with every key required and the three strings required to be
 * non-null, and equals, hashCode and toString make the holder a value type compared field by
 * field.
 */
package reviews.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class ReviewsFragmentArgs implements NavArgs {
    public final String productId;
    public final String productName;
    public final float productRating;
    public final String productImage;

    public ReviewsFragmentArgs(String productId, String productName, float productRating, String productImage) {
        this.productId = productId;
        this.productName = productName;
        this.productRating = productRating;
        this.productImage = productImage;
    }

    /**
     * Checks run in a fixed order, productId, productName, productRating, productImage, and the
     * first failure throws IllegalArgumentException; a key that is present but maps to null fails
     * with the non-null message instead of the missing one.
     */
    public static final ReviewsFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader first lets the bundle unparcel its contents with this app's
        // classes.
        bundle.setClassLoader(ReviewsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("productId")) {
            throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("productId");
        if (string != null) {
            String str2 = string;
            if (!bundle.containsKey("productName")) {
                throw new IllegalArgumentException("Required argument \"productName\" is missing and does not have an android:defaultValue");
            }
            String string2 = bundle.getString("productName");
            if (string2 != null) {
                String str3 = string2;
                if (!bundle.containsKey("productRating")) {
                    throw new IllegalArgumentException("Required argument \"productRating\" is missing and does not have an android:defaultValue");
                }
                // The rating has no null check; its key must exist, and getFloat gives 0.0 when
                // the stored value is not a float.
                float f = bundle.getFloat("productRating");
                if (!bundle.containsKey("productImage")) {
                    throw new IllegalArgumentException("Required argument \"productImage\" is missing and does not have an android:defaultValue");
                }
                String string3 = bundle.getString("productImage");
                if (string3 != null) {
                    return new ReviewsFragmentArgs(str2, str3, f, string3);
                }
                throw new IllegalArgumentException("Argument \"productImage\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"productName\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReviewsFragmentArgs) {
                ReviewsFragmentArgs reviewsFragmentArgs = (ReviewsFragmentArgs) obj;
                if (!Objects.equals(this.productId, reviewsFragmentArgs.productId)) {
                    return false;
                }
                if (!Objects.equals(this.productName, reviewsFragmentArgs.productName)) {
                    return false;
                }
                // Boxing compares with Float.equals, so NaN equals NaN and 0.0 differs from -0.0,
                // which keeps equals consistent with floatToIntBits in hashCode.
                if (!Objects.equals(Float.valueOf(this.productRating), Float.valueOf(reviewsFragmentArgs.productRating))) {
                    return false;
                }
                if (!Objects.equals(this.productImage, reviewsFragmentArgs.productImage)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((id * 31 + name) * 31 + floatToIntBits(rating)) * 31 + image,
        // letting int overflow wrap.
        int hashCode = this.productId.hashCode();

        int hashCode2 = (((hashCode) * 31) + this.productName.hashCode()) * 31;
        int hashCode3 = (Float.floatToIntBits(this.productRating) + hashCode2) * 31;
        return hashCode3 + this.productImage.hashCode();
    }

    @Override
    public String toString() {
        // Example: id "42", name "Kettle", rating 4.5 and image "k.png" print
        // ReviewsFragmentArgs(productId=42, productName=Kettle, productRating=4.5,
        // productImage=k.png).
        return new StringBuilder("ReviewsFragmentArgs(productId=").append(this.productId).append(", productName=").append(this.productName).append(", productRating=")
                .append(this.productRating).append(", productImage=").append(this.productImage).append(")").toString();
    }
}

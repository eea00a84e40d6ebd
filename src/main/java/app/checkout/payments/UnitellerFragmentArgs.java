/*
 * Carries nine navigation arguments (an order id, a url, two identifiers, a subtotal, a signature,
 * two return urls and a delivery price) and rebuilds them from a Bundle. fromBundle requires every
 * key and rejects null for each string. The object is immutable and compares, hashes and prints by
 * all nine fields. The strings are passed through as they are: nothing here parses the subtotal or
 * checks the signature.
 */
package app.checkout.payments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class UnitellerFragmentArgs implements NavArgs {
    public final String orderId;
    public final String url;
    public final String shopIdp;
    public final String orderIdp;
    public final String subtotalP;
    public final String signature;
    public final String urlReturn;
    public final String urlReturnNo;
    /**
     * The only primitive argument; equals uses Float.compare and hashCode uses
     * Float.floatToIntBits, so the two agree even for NaN and signed zero.
     */
    public final float deliveryPrice;

    /**
     * Stores the values as given; the non-null checks exist only in fromBundle.
     */
    public UnitellerFragmentArgs(String orderId,String url,String shopIdp,String orderIdp,String subtotalP,String signature,String urlReturn,String urlReturnNo,float deliveryPrice){
        this.orderId = orderId;
        this.url = url;
        this.shopIdp = shopIdp;
        this.orderIdp = orderIdp;
        this.subtotalP = subtotalP;
        this.signature = signature;
        this.urlReturn = urlReturn;
        this.urlReturnNo = urlReturnNo;
        this.deliveryPrice = deliveryPrice;

    }

    /**
     * Reads keys in the fixed order orderId, url, shopIdp, orderIdp, subtotalP, signature,
     * urlReturn, urlReturnNo, deliveryPrice and throws IllegalArgumentException at the first one
     * that is absent or null, so each call reports one problem only. The class loader is set
     * before any read so the bundle unparcels its contents with this class's loader.
     */
    public static final UnitellerFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(UnitellerFragmentArgs.class.getClassLoader());
        String orderId;
        // containsKey is needed because getString returns null both for an absent key and for a
        // stored null; the two cases get different messages.
        if (bundle.containsKey("orderId")) {
            orderId = bundle.getString("orderId");
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }

        String url;
        if (bundle.containsKey("url")) {
            url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }

        String shopIdp;
        if (bundle.containsKey("shopIdp")) {
            shopIdp = bundle.getString("shopIdp");
            if (shopIdp == null) {
                throw new IllegalArgumentException("Argument \"shopIdp\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"shopIdp\" is missing and does not have an android:defaultValue");
        }

        String orderIdp;
        if (bundle.containsKey("orderIdp")) {
            orderIdp = bundle.getString("orderIdp");
            if (orderIdp == null) {
                throw new IllegalArgumentException("Argument \"orderIdp\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"orderIdp\" is missing and does not have an android:defaultValue");
        }
        String subtotalP;
        if (bundle.containsKey("subtotalP")) {
            subtotalP = bundle.getString("subtotalP");
            if (subtotalP == null) {
                throw new IllegalArgumentException("Argument \"subtotalP\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"subtotalP\" is missing and does not have an android:defaultValue");
        }
        String signature;
        if (bundle.containsKey("signature")) {
            signature = bundle.getString("signature");
            if (signature == null) {
                throw new IllegalArgumentException("Argument \"signature\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"signature\" is missing and does not have an android:defaultValue");
        }

        String urlReturn;
        if (bundle.containsKey("urlReturn")) {
            urlReturn = bundle.getString("urlReturn");
            if (urlReturn == null) {
                throw new IllegalArgumentException("Argument \"urlReturn\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"urlReturn\" is missing and does not have an android:defaultValue");
        }

        String urlReturnNo;
        if (bundle.containsKey("urlReturnNo")) {
            urlReturnNo = bundle.getString("urlReturnNo");
            if (urlReturnNo == null) {
                throw new IllegalArgumentException("Argument \"urlReturnNo\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"urlReturnNo\" is missing and does not have an android:defaultValue");
        }

        float deliveryPrice;
        // No null check follows because getFloat returns a primitive; the containsKey test is what
        // keeps an absent key from silently becoming 0.0f.
        if (bundle.containsKey("deliveryPrice")) {
            deliveryPrice = bundle.getFloat("deliveryPrice");
        } else {
            throw new IllegalArgumentException("Required argument \"deliveryPrice\" is missing and does not have an android:defaultValue");
        }
        return new UnitellerFragmentArgs(orderId,url,shopIdp,orderIdp,subtotalP,signature,urlReturn,urlReturnNo,deliveryPrice);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UnitellerFragmentArgs)) {
            return false;
        } else {
            // Fields are compared in declaration order and the first mismatch returns false;
            // Intrinsics.areEqual is null-tolerant equality that is true when both sides are null.
            UnitellerFragmentArgs that = (UnitellerFragmentArgs)other;
            if (!Intrinsics.areEqual(orderId, that.orderId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, that.url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shopIdp, that.shopIdp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orderIdp, that.orderIdp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subtotalP, that.subtotalP)) {
                return false;
            } else if (!Intrinsics.areEqual(this.signature, that.signature)) {
                return false;
            } else if (!Intrinsics.areEqual(this.urlReturn, that.urlReturn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.urlReturnNo, that.urlReturnNo)) {
                return false;
            } else {
                // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from
                // -0.0f, which matches floatToIntBits in hashCode.
                return Float.compare(this.deliveryPrice, that.deliveryPrice) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over all nine fields in the same order as equals, with each line
        // folding in two fields and overflow wrapping silently. If every string hash were 0 and
        // deliveryPrice were 1.0f, result would stay 0 through the strings and end as
        // floatToIntBits(1.0f) = 1065353216.
        int result = orderId.hashCode();
        result = (result * 31 + this.url.hashCode()) * 31 + this.shopIdp.hashCode();
        result = (result * 31 + this.orderIdp.hashCode()) * 31 + this.subtotalP.hashCode();
        result = (result * 31 + this.signature.hashCode()) * 31 + this.urlReturn.hashCode();
        return (result * 31 + this.urlReturnNo.hashCode()) * 31 + Float.floatToIntBits(this.deliveryPrice);
    }

    @Override
    public String toString() {
        return "UnitellerFragmentArgs(orderId=" + this.orderId + ", url=" + this.url + ", shopIdp=" + this.shopIdp + ", orderIdp=" + this.orderIdp + ", subtotalP=" + this.subtotalP + ", signature=" + this.signature + ", urlReturn=" + this.urlReturn + ", urlReturnNo=" + this.urlReturnNo + ", deliveryPrice=" + this.deliveryPrice + ")";
    }


}

/*
 * Holds the ten navigation arguments for the split-order screen and rebuilds them from a Bundle.
 * fromBundle checks the required keys in a fixed order, throwing IllegalArgumentException at the
 * first missing key or forbidden null, and fills the optional keys with defaults. Equality,
 * hashing and the text form cover all ten fields in their declared order.
 */
package app.checkout.split;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import navargs.BundleArgChecker;



import kotlin.jvm.internal.Intrinsics;

public final class SplitOrderFragmentArgs implements NavArgs {

    /**
     * Required and non-null when built by fromBundle; hashCode dereferences it.
     */
    public final String deliveryTypeCode;

    /**
     * Required key, but its value may be null.
     */
    public final String pickUpId;

    /**
     * Required and non-null when built by fromBundle; hashCode dereferences it.
     */
    public final String postalCode;

    /**
     * Required key, but its value may be null.
     */
    public final String pickUpType;

    /**
     * Required and non-null when built by fromBundle; hashCode dereferences it.
     */
    public final String address;

    /**
     * Optional; 0 when the key is absent.
     */
    public final int addressId;

    /**
     * Optional; the empty string when the key is absent but null when the key is present with a
     * null value, and phone, porch and flat follow the same rule.
     */
    public final String name;

    public final String phone;

    public final String porch;

    public final String flat;

    /**
     * Stores the values as given with no null checks, so the non-null guarantees above hold only
     * for instances built by fromBundle.
     */
    public SplitOrderFragmentArgs(String deliveryTypeCode, String pickUpId, String postalCode, String pickUpType, String address, int addressId, String name, String phone, String porch, String flat) {
        this.deliveryTypeCode = deliveryTypeCode;
        this.pickUpId = pickUpId;
        this.postalCode = postalCode;
        this.pickUpType = pickUpType;
        this.address = address;
        this.addressId = addressId;
        this.name = name;
        this.phone = phone;
        this.porch = porch;
        this.flat = flat;
    }

    /**
     * Each required key is tested before its value is read, and a failure deep in the nesting is
     * reported by the throw closing that level. For example, a bundle holding only
     * deliveryTypeCode "x" throws the pickUpId message; one holding deliveryTypeCode, pickUpId,
     * postalCode, pickUpType and address returns addressId 0 and empty name, phone, porch and
     * flat.
     */
    public static final SplitOrderFragmentArgs fromBundle(Bundle bundle) {
        // Presence of deliveryTypeCode is tested through BundleArgChecker, while every later key
        // uses containsKey directly.
        if (!BundleArgChecker.hasArgument(bundle, "bundle", SplitOrderFragmentArgs.class, "deliveryTypeCode")) {
            throw new IllegalArgumentException("Required argument \"deliveryTypeCode\" is missing and does not have an android:defaultValue");
        }
        String deliveryTypeCode = bundle.getString("deliveryTypeCode");
        // A present but null deliveryTypeCode falls through to the final throw.
        if (deliveryTypeCode != null) {
            if (!bundle.containsKey("pickUpId")) {
                throw new IllegalArgumentException("Required argument \"pickUpId\" is missing and does not have an android:defaultValue");
            }
            // No null check follows, so pickUpId may be null.
            String pickUpId = bundle.getString("pickUpId");
            if (bundle.containsKey("postalCode")) {
                String postalCode = bundle.getString("postalCode");
                if (postalCode == null) {
                    throw new IllegalArgumentException("Argument \"postalCode\" is marked as non-null but was passed a null value.");
                }
                if (!bundle.containsKey("pickUpType")) {
                    throw new IllegalArgumentException("Required argument \"pickUpType\" is missing and does not have an android:defaultValue");
                }
                // As with pickUpId, the value may be null once the key exists.
                String pickUpType = bundle.getString("pickUpType");
                if (bundle.containsKey("address")) {
                    String address = bundle.getString("address");
                    if (address != null) {
                        // containsKey is tested first, so an absent key gives 0 or the empty
                        // string, while a key present with a null string value keeps null.
                        int addressId = bundle.containsKey("addressId") ? bundle.getInt("addressId") : 0;
                        String name = bundle.containsKey("name") ? bundle.getString("name") : "";
                        String phone;
                        if (!bundle.containsKey("phone")) {
                            phone = "";
                        } else {
                            phone = bundle.getString("phone");
                        }
                        String porch;
                        if (!bundle.containsKey("porch")) {
                            porch = "";
                        } else {
                            porch = bundle.getString("porch");
                        }
                        return new SplitOrderFragmentArgs(deliveryTypeCode, pickUpId, postalCode, pickUpType, address, addressId, name, phone, porch, bundle.containsKey("flat") ? bundle.getString("flat") : "");
                    }
                    // Reached when the address key exists but holds null.
                    throw new IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.");
                }
                // Reached when the address key is absent.
                throw new IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue");
            }
            // Reached when the postalCode key is absent; a present null was rejected earlier.
            throw new IllegalArgumentException("Required argument \"postalCode\" is missing and does not have an android:defaultValue");
        }
        // Reached when deliveryTypeCode is present but null.
        throw new IllegalArgumentException("Argument \"deliveryTypeCode\" is marked as non-null but was passed a null value.");
    }

    /**
     * Compares all ten fields in declared order: strings through Intrinsics.areEqual, which treats
     * two nulls as equal, and addressId by value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SplitOrderFragmentArgs)) {
            return false;
        }
        SplitOrderFragmentArgs splitOrderFragmentArgs = (SplitOrderFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.deliveryTypeCode, splitOrderFragmentArgs.deliveryTypeCode) || !Intrinsics.areEqual(this.pickUpId, splitOrderFragmentArgs.pickUpId) || !Intrinsics.areEqual(this.postalCode, splitOrderFragmentArgs.postalCode) || !Intrinsics.areEqual(this.pickUpType, splitOrderFragmentArgs.pickUpType) || !Intrinsics.areEqual(this.address, splitOrderFragmentArgs.address) || this.addressId != splitOrderFragmentArgs.addressId || !Intrinsics.areEqual(this.name, splitOrderFragmentArgs.name) || !Intrinsics.areEqual(this.phone, splitOrderFragmentArgs.phone) || !Intrinsics.areEqual(this.porch, splitOrderFragmentArgs.porch) || !Intrinsics.areEqual(this.flat, splitOrderFragmentArgs.flat)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declared order as h = h * 31 + fieldHash, nullable fields adding 0
        // when null and int overflow wrapping silently. For example, deliveryTypeCode "a" hashes
        // to 97, giving 3007; a null pickUpId adds 0, and 3007 is multiplied by 31 before
        // postalCode's hash is added.
        int hashCode = this.deliveryTypeCode.hashCode() * 31;
        String pickUpId = this.pickUpId;
        int pickUpTypeHash = 0;
        int pickUpIdHash;
        if (pickUpId == null) {
            pickUpIdHash = 0;
        } else {
            pickUpIdHash = pickUpId.hashCode();
        }
        int scaled = ((hashCode + pickUpIdHash) * 31 + this.postalCode.hashCode()) * 31;
        String pickUpType = this.pickUpType;
        if (pickUpType != null) {
            pickUpTypeHash = pickUpType.hashCode();
        }
        // addressId contributes its own int value, the same as Integer.hashCode would give.
        int hashScaled = (((scaled + pickUpTypeHash) * 31 + this.address.hashCode()) * 31 + this.addressId) * 31;
        String name = this.name;
        int flatHash = 0;
        int hashCode2 = (hashScaled + (name == null ? 0 : name.hashCode())) * 31;
        String phone = this.phone;
        int hashCode3 = (hashCode2 + (phone == null ? 0 : phone.hashCode())) * 31;
        String porch = this.porch;
        int hashCode4 = (hashCode3 + (porch == null ? 0 : porch.hashCode())) * 31;
        String flat = this.flat;
        if (flat != null) {
            flatHash = flat.hashCode();
        }
        return hashCode4 + flatHash;
    }

    @Override
    public String toString() {
        // Builds SplitOrderFragmentArgs(deliveryTypeCode=…, …, flat=…) with every field, a null
        // string appended as the text null.
        StringBuilder b = new StringBuilder("SplitOrderFragmentArgs(deliveryTypeCode=").append(this.deliveryTypeCode).append(", pickUpId=").append(this.pickUpId).append(", postalCode=");
        b.append(this.postalCode).append(", pickUpType=").append(this.pickUpType).append(", address=");
        b.append(this.address);
        b.append(", addressId=");
        b.append(this.addressId);
        b.append(", name=");
        b.append(this.name).append(", phone=").append(this.phone).append(", porch=");
        return b.append(this.porch).append(", flat=").append(this.flat).append(")").toString();
    }
}

/*
 * Holds one order line as it moves through the return flow: catalogue data fixed at construction
 * (model, SKU, price, availability, gift links, stock cap) plus mutable selection state (checked
 * flag, chosen reason, quantity to return, position). The constructor rejects null for the five
 * required references, and a bitmask lets the caller swap some optional arguments for defaults.
 * equals and hashCode both cover all sixteen fields, including the mutable ones, so an item's
 * identity in a hash-based collection changes when its selection state changes.
 */
package app.refund;

import app.di.XmlUtils;

import ru.torrodex.mobileapp.domain.models.Price;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;

import kotlin.jvm.internal.Intrinsics;

public final class CartItem2 {
    public int id;
    public final String modelId;
    public final String modelName;
    public final String modelImage;
    public final String sku;
    public final Price linePrice;
    public final boolean isLineAvailable;
    public int quantity;
    public final Boolean isGift;
    public final String giftFor;
    public final Integer maxAvailableQuantity;
    public boolean isChecked;
    public ReturnReason reasonForReturn;
    public int quantityReturn;
    public boolean isReturnBoolean;
    public int index;

    /**
     * The last argument is a bit mask. For example, 0x900 sets bits 0x100 and 0x800, so isGift
     * becomes null and isChecked becomes true whatever was passed, while every other argument is
     * stored as given. Bits other than 0x100, 0x200, 0x400, 0x800 and 0x2000 have no effect here.
     */
    public CartItem2(int id, String modelId, String modelName, String modelImage, String sku,

                    Price linePrice, boolean isLineAvailable, int quantity, Boolean isGift, String giftFor,

                    Integer maxAvailableQuantity, boolean isChecked, ReturnReason reasonForReturn, int quantityReturn, boolean returnBoolean, int index,

                    int defaultsMask
    ) {
        // Only these five references are checked; the gift, stock-cap and reason fields may be
        // null, and equals, hashCode and toString handle null for them.
        Intrinsics.checkNotNullParameter(modelId, "modelId");
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        Intrinsics.checkNotNullParameter(modelImage, "modelImage");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(linePrice, "linePrice");
        this.id = id;
        this.modelId = modelId;
        this.modelName = modelName;
        this.modelImage = modelImage;
        this.sku = sku;
        this.linePrice = linePrice;
        this.isLineAvailable = isLineAvailable;
        this.quantity = quantity;
        // bits set in defaultsMask replace the matching arguments with their default values
        this.isGift = (defaultsMask & 0x100) != 0 ? null : isGift;
        this.giftFor = (defaultsMask & 0x200) != 0 ? null : giftFor;
        this.maxAvailableQuantity = (defaultsMask & 0x400) == 0 ? maxAvailableQuantity : null;
        this.isChecked = (defaultsMask & 0x800) != 0 ? true : isChecked;
        this.reasonForReturn = reasonForReturn;
        // With bit 0x2000 set, the return quantity starts at 0 instead of the passed value.
        this.quantityReturn = (defaultsMask & 0x2000) != 0 ? 0 : quantityReturn;
        this.isReturnBoolean = returnBoolean;
        this.index = index;

    }

    /**
     * Compares fields in declaration order and returns false at the first difference; nullable
     * references go through Intrinsics.areEqual, which treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CartItem2)) return false;

        CartItem2 that = (CartItem2) other;
        if (id != that.id) return false;
        if (!Intrinsics.areEqual(modelId, that.modelId)) return false;
        if (!Intrinsics.areEqual(modelName, that.modelName)) return false;
        if (!Intrinsics.areEqual(modelImage, that.modelImage)) return false;
        if (!Intrinsics.areEqual(sku, that.sku)) return false;
        if (!Intrinsics.areEqual(linePrice, that.linePrice)) return false;
        if (isLineAvailable != that.isLineAvailable) return false;
        if (quantity != that.quantity) return false;
        if (!Intrinsics.areEqual(isGift, that.isGift)) return false;
        if (!Intrinsics.areEqual(giftFor, that.giftFor)) return false;
        if (!Intrinsics.areEqual(maxAvailableQuantity, that.maxAvailableQuantity)) return false;
        if (isChecked != that.isChecked) return false;
        if (!Intrinsics.areEqual(reasonForReturn, that.reasonForReturn)) return false;
        if (quantityReturn != that.quantityReturn) return false;
        if (isReturnBoolean != that.isReturnBoolean) return false;
        return index == that.index;
    }

    /**
     * Folds the same fields equals compares into a running value with multiplier 31, so equal
     * items give equal hashes. linePrice is dereferenced directly because the constructor rejects
     * a null price, while the nullable fields contribute 0 when null.
     */
    public int hashCode() {
        int result = id * 31;
        result = XmlUtils.hashString(modelId, result, 31);
        result = XmlUtils.hashString(modelName, result, 31);
        result = XmlUtils.hashString(modelImage, result, 31);
        result = XmlUtils.hashString(sku, result, 31);
        result = (linePrice.hashCode() + result) * 31;
        result = ((result + (isLineAvailable ? 1 : 0)) * 31 + quantity) * 31;
        result = (result + (isGift == null ? 0 : isGift.hashCode())) * 31;
        result = (result + (giftFor == null ? 0 : giftFor.hashCode())) * 31;
        result = (result + (maxAvailableQuantity == null ? 0 : maxAvailableQuantity.hashCode())) * 31;
        result = (result + (isChecked ? 1 : 0)) * 31;
        result = ((result + (reasonForReturn != null ? reasonForReturn.hashCode() : 0)) * 31 + quantityReturn) * 31;
        return (result + (isReturnBoolean ? 1 : 0)) * 31 + index;
    }

    public String toString() {
        return "CartItemAdapter(" +
                "id=" + id + ", " +
                "modelId=" + modelId + ", " +
                "modelName=" + modelName + ", " +
                "modelImage=" + modelImage + ", " +
                "sku=" + sku + ", " +
                "linePrice=" + linePrice + ", " +
                "isLineAvailable=" + isLineAvailable + ", " +
                "quantity=" + quantity + ", " +
                "isGift=" + isGift + ", " +
                "giftFor=" + giftFor + ", " +
                "maxAvailableQuantity=" + maxAvailableQuantity + ", " +
                "isChecked=" + isChecked + ", " +
                "reasonForReturn=" + reasonForReturn + ", " +
                "quantityReturn=" + quantityReturn + ", " +
                "returnBoolean=" + isReturnBoolean + ", " +
                "index=" + index + ")";
    }
}

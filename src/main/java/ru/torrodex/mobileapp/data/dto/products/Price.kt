/*
 * Holds one product price as read from JSON and turns it into display strings, an ordering by
 * current price and a Parcel form. The display getters share one thousands-grouping format and add
 * a lowercased "from" prefix when isMultiplePrices is true. The Parcel writer and the nested
 * Creator must keep the same field order and presence flags so a written Price reads back with the
 * same values.
 */
package ru.torrodex.mobileapp.data.dto.products

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.DecimalFormat
import ru.torrodex.mobileapp.R

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "isMultiplePrices")
    val isMultiplePrices: Boolean?,
    @Json(name = "priceValue")
    val priceValue: Float?,
    @Json(name = "oldPriceValue")
    val oldPriceValue: Float?,
    @Json(name = "discountPercentValue")
    val discountPercentValue: Int?,
    @Json(name = "currency")
    val currency: String?
) : Comparable<Price>, Parcelable {

    /**
     * Gives "-15%" for a discount of 15, while null, zero and negative values all give an empty
     * string.
     */
    val formattedDiscountPercent: String
        get() = if ((discountPercentValue ?: 0) > 0) "-${discountPercentValue}%" else ""

    /**
     * Formats the old price the same way getFormattedPrice formats the current one: empty when
     * there is no old price, otherwise the grouped whole number and the currency, with the
     * lowercased "from" text in front only when isMultiplePrices is true (null counts as false).
     */
    fun getFormattedOldPrice(context: Context): String {
        return when {
            oldPriceValue == null -> ""
            isMultiplePrices == true -> "${context.getString(R.string.text_from).lowercase()} " +
                    "${priceSpacesFormat.format(oldPriceValue)} $currency"
            else -> "${priceSpacesFormat.format(oldPriceValue)} $currency"
        }
    }

    /**
     * With priceValue 1234567 and a locale that groups with commas, the number part comes out as
     * "1,234,567", followed by a space and the currency.
     */
    fun getFormattedPrice(context: Context): String {
        return when {
            priceValue == null -> ""
            isMultiplePrices == true -> "${context.getString(R.string.text_from).lowercase()} " +
                    "${priceSpacesFormat.format(priceValue)} $currency"
            else -> "${priceSpacesFormat.format(priceValue)} ${currency}"
        }
    }

    /**
     * True only when both prices exist and the old one is higher, e.g. old 1200 and current 1000;
     * equal prices give false.
     */
    val hasDiscount: Boolean
        get() = priceValue != null && oldPriceValue != null && oldPriceValue > priceValue


    /**
     * Orders by current price, treating a missing price as 0, so a null price ties with 0 and
     * sorts above any negative price.
     */
    override fun compareTo(other: Price): Int {
        if (priceValue == null && other.priceValue == null) return 0
        val thisValue = priceValue ?: 0f
        val otherValue = other.priceValue ?: 0f
        return if (thisValue == otherValue) 0 else if (thisValue > otherValue) 1 else -1
    }


    override fun describeContents() = 0

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isMultiplePrices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMultiplePrices) 1 else 0)
        }
        if (priceValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(priceValue)
        }
        if (oldPriceValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(oldPriceValue)
        }
        if (discountPercentValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountPercentValue)
        }
        dest.writeString(currency)
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; each leading int decides
     * whether the next value is read or the field stays null.
     */
    class Creator : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(
                isMultiplePrices = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                priceValue = if (parcel.readInt() == 0) null else parcel.readFloat(),
                oldPriceValue = if (parcel.readInt() == 0) null else parcel.readFloat(),
                discountPercentValue = if (parcel.readInt() == 0) null else parcel.readInt(),
                currency = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = Price.Creator()

        /**
         * Groups the integer part by thousands with the default locale's separator and prints no
         * fraction digits, so 999.6 prints as "1,000" in a comma locale.
         */
        val priceSpacesFormat = DecimalFormat("#,###")

    }
}

/*
 * Holds a price with its old price, discount percent, currency and range flag. Prices are ordered
 * by the current price alone. A price can be written to an Android Parcel and rebuilt from one.
 */
package ru.torrodex.mobileapp.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Price(
        val isRanged: Boolean = false,
        var price: Float = 0F,
        val oldPrice: Float = 0F,
        val discountPercent: Int = 0,
        val currency: String = ""
) : Comparable<Price>, Parcelable {
    /**
     * Ignores currency, old price and discount, so 100F in one currency equals 100F in another;
     * comparing 5F with 3F gives 1.
     */
    override fun compareTo(other: Price): Int {
        if (price == 0F && other.price == 0F) return 0

        return when {
            price == other.price -> 0
            price > other.price -> 1
            else -> -1
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel; the boolean is sent
        // as 1 or 0.
        out.writeInt(if (isRanged) 1 else 0)
        out.writeFloat(price)
        out.writeFloat(oldPrice)
        out.writeInt(discountPercent)
        out.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = Creator()
    }

    class Creator : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes one delivery option that Moshi reads through DeliveryTypeInfoJsonAdapter and that
 * Android can pass between components as a Parcelable. The parcel format is hand-written:
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, and
 * price is preceded by a presence flag.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import android.os.Parcel
import android.os.Parcelable
import ru.torrodex.mobileapp.data.dto.products.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryTypeInfo(

    @Json(name = "deliveryTypeCode")
    val deliveryTypeCode: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "dateValue")
    val dateValue: String? = null,

    @Json(name = "date")
    val date: String? = null,

    @Json(name = "price")
    val price: Price? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "disabled")
    val disabled: Boolean = true,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in exactly
     * this order, so any change here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveryTypeCode)
        parcel.writeString(name)
        parcel.writeString(dateValue)
        parcel.writeString(date)
        // A leading int flags whether the price follows
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        // The reader treats any non-zero int as true.
        parcel.writeInt(if (disabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryTypeInfo> {
            override fun createFromParcel(parcel: Parcel) = DeliveryTypeInfo(
                deliveryTypeCode = parcel.readString(),
                name = parcel.readString(),
                dateValue = parcel.readString(),
                date = parcel.readString(),
                price = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                description = parcel.readString(),
                disabled = parcel.readInt() != 0,
            )
            override fun newArray(size: Int) = arrayOfNulls<DeliveryTypeInfo?>(size)
        }
    }
}

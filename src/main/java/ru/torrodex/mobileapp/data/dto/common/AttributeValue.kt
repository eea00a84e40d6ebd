/*
 * Five optional strings describing one attribute value. Moshi reads and writes it through
 * AttributeValueJsonAdapter, and Android components can pass it to each other as a Parcelable.
 */
package ru.torrodex.mobileapp.data.dto.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributeValue(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "value")
    val value: String? = null,
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "color")
    val color: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeValue> = Creator()
    }

    class Creator : Parcelable.Creator<AttributeValue> {
        override fun createFromParcel(parcel: Parcel) = AttributeValue(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AttributeValue>(size)
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        out.writeString(value)
        out.writeString(icon)
        out.writeString(color)
    }
}

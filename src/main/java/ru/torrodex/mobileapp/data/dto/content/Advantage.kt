/*
 * One advantage item, read from JSON by Moshi and passed between Android components as a
 * Parcelable. Its level field is a nested AdvantageLevel that is written and read as its own
 * Parcelable.
 */
package ru.torrodex.mobileapp.data.dto.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Advantage(
    @Json(name = "code") val code: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "level") val level: AdvantageLevel? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order that writeToParcel writes them. Changing only one of
     * the two orders would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(AdvantageLevel::class.java.classLoader)
    )

    /**
     * The level field is nested with writeParcelable, so AdvantageLevel's own writer stores its
     * three numbers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeParcelable(level, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Advantage> {
        override fun createFromParcel(parcel: Parcel): Advantage {
            return Advantage(parcel)
        }

        override fun newArray(size: Int): Array<Advantage?> {
            return arrayOfNulls(size)
        }
    }
}

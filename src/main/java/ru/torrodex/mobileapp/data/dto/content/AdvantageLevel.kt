/*
 * Optional min, max and current numbers for an advantage, parsed by Moshi. It is parcelable so
 * that Advantage can carry it inside its own Parcel.
 */
package ru.torrodex.mobileapp.data.dto.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AdvantageLevel(
    @Json(name = "min") val min: Int? = null,
    @Json(name = "max") val max: Int? = null,
    @Json(name = "current") val current: Int? = null
) : Parcelable {
    /**
     * readValue returns a boxed value or null, and as? Int keeps a missing min, max or current as
     * null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * writeValue is used instead of writeInt because it records null, which a plain int slot
     * cannot hold.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(min)
        parcel.writeValue(max)
        parcel.writeValue(current)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvantageLevel> {
        override fun createFromParcel(parcel: Parcel): AdvantageLevel {
            return AdvantageLevel(parcel)
        }

        override fun newArray(size: Int): Array<AdvantageLevel?> {
            return arrayOfNulls(size)
        }
    }
}

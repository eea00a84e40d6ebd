/*
 * Holds a pickup location's latitude and longitude as strings from JSON, and carries them through
 * a Parcel. PickupInfo writes and reads it with writeParcelable and readParcelable.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PickupsInfoPoint (
    @Json(name = "geoLat") val geoLat: String? = null,
    @Json(name = "geoLon") val geoLon: String? = null
) : Parcelable {

    /**
     * Reads geoLat and then geoLon, matching the write order, and a null coordinate stays null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(geoLat)
        parcel.writeString(geoLon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickupsInfoPoint> {
        override fun createFromParcel(parcel: Parcel): PickupsInfoPoint {
            return PickupsInfoPoint(parcel)
        }

        override fun newArray(size: Int): Array<PickupsInfoPoint?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Pairs a nullable name and code and carries them through a Parcel as two strings. PickupInfo
 * parcels a list of these as a typed list through CREATOR.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import android.os.Parcel
import android.os.Parcelable

data class Services(
    val name: String?,
    val code: String?
) : Parcelable {

    /**
     * Reads name before code, the order in which writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Services> {
        override fun createFromParcel(parcel: Parcel): Services {
            return Services(parcel)
        }

        override fun newArray(size: Int): Array<Services?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an optional service name and code and parcels both as strings. readString returns null
 * where null was written, so no presence flags are needed, unlike the list-bearing models.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import android.os.Parcel
import android.os.Parcelable

data class PickUpServices(
    var name: String? = null,
    var code: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickUpServices> {
        override fun createFromParcel(parcel: Parcel): PickUpServices {
            return PickUpServices(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PickUpServices?> = arrayOfNulls(size)
    }
}

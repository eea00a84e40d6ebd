/*
 * Holds a nullable name and code and moves them through an Android Parcel as two strings.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import android.os.Parcel
import android.os.Parcelable

data class PickUpTypes(
    var name: String? = null,
    var code: String? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeString(code)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickUpTypes> {
        /**
         * Reads name then code, the same order writeToParcel writes them; reordering either side
         * would swap the two values.
         */
        override fun createFromParcel(parcel: Parcel): PickUpTypes {
            return PickUpTypes(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PickUpTypes?> {
            return arrayOfNulls(size)
        }
    }

}

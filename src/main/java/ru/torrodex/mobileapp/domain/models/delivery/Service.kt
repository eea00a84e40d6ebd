/*
 * Holds an immutable name and code and passes them through an Android Parcel as two strings;
 * PickupInfo nests it in its size-prefixed services list.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import android.os.Parcel
import android.os.Parcelable

data class Service(
    val name: String?,
    val code: String?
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

    companion object CREATOR : Parcelable.Creator<Service> {
        /**
         * Reads name then code, matching the order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): Service {
            return Service(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Service?> {
            return arrayOfNulls(size)
        }
    }

}

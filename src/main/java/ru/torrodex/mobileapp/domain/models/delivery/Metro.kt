/*
 * Holds a metro station's name and color and writes both strings to a Parcel; the companion
 * creator reads them back in that order.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import android.os.Parcel
import android.os.Parcelable

data class Metro(var name: String = "", var color: String = "") : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(color)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Metro> {
        override fun createFromParcel(parcel: Parcel): Metro {
            // !! throws if either string read back is null.
            return Metro(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Metro?> = arrayOfNulls(size)
    }
}

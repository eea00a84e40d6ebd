/*
 * Holds a pick-up type's name and code from JSON and copies them through a Parcel as two strings.
 */
package ru.torrodex.mobileapp.data.dto.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PickUpTypes(@Json(name = "name") var name: String? = null,
                       @Json(name = "code") var code: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Both strings may be null. Their order, name then code, is the only thing tying them to the
     * Creator's reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
    }


    class Creator : Parcelable.Creator<PickUpTypes> {
        override fun createFromParcel(parcel: Parcel): PickUpTypes {
            // Arguments are evaluated left to right, so the first string read is name and the
            // second is code.
            return PickUpTypes(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PickUpTypes?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickUpTypes> = Creator()
    }
}

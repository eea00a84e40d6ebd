/*
 * Holds a pick-up service's name and code from JSON and copies them through a Parcel as two
 * strings.
 */
package ru.torrodex.mobileapp.data.dto.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PickUpServices(@Json(name = "name") var name: String? = null,
                     @Json(name = "code") var code: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel.writeString accepts null, so either field may be absent. Name must come before code
     * because the Creator reads them by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
    }

    class Creator : Parcelable.Creator<PickUpServices> {
        override fun createFromParcel(parcel: Parcel): PickUpServices {
            // Kotlin evaluates arguments left to right, so the first string read becomes name and
            // the second becomes code.
            return PickUpServices(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PickUpServices?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickUpServices> = Creator()
    }
}

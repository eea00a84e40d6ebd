/*
 * Carries the metadata of a pick-up list (a count plus lists of pick-up types and services) and
 * writes it into a Parcel in a fixed order: count, types, then services. Each nullable part starts
 * with a 0/1 presence flag, and each list adds its size followed by every element's fields inline.
 * The Creator reads back in that same order, so changing only one side shifts every later read.
 */
package ru.torrodex.mobileapp.data.dto.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PickUpMeta(@Json(name = "count") var count: Int? = null,
                      @Json(name = "types") var pickUpTypes: List<PickUpTypes>? = null,
                      @Json(name = "services") var pickUpServices: List<PickUpServices>? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: count 3, types null and two services writes 1, 3, 0, 1, 2, followed by the name
        // and code of each service.
        if (count == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(count!!)
        }
        if (pickUpTypes == null) out.writeInt(0) else {
            out.writeInt(1)
            val pickUpTypes = this.pickUpTypes
            out.writeInt(pickUpTypes!!.size)
            // Elements are written without a class name, so the reader must call PickUpTypes'
            // creator directly and cannot use readParcelable.
            for (types in pickUpTypes) types.writeToParcel(out, flags)
        }
        if (pickUpServices == null) out.writeInt(0) else {
            out.writeInt(1)
            val pickUpServices = this.pickUpServices
            out.writeInt(pickUpServices!!.size)
            for (services in pickUpServices) services.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<PickUpMeta> {
        override fun createFromParcel(parcel: Parcel): PickUpMeta {
            val count: Int?
            if (parcel.readInt() == 0) count = null else count = parcel.readInt()
            val pickUpTypes: List<PickUpTypes>?
            if (parcel.readInt() == 0) pickUpTypes = null else {
                val size = parcel.readInt()
                pickUpTypes = ArrayList<PickUpTypes>(size)
                // Reads exactly size elements in sequence, each consuming the two strings its
                // writeToParcel produced.
                for (i in 0 until size) pickUpTypes.add(PickUpTypes.CREATOR.createFromParcel(parcel))
            }
            val pickUpServices: List<PickUpServices>?
            if (parcel.readInt() == 0) pickUpServices = null else {
                val size = parcel.readInt()
                pickUpServices = ArrayList<PickUpServices>(size)
                for (i in 0 until size) pickUpServices.add(PickUpServices.CREATOR.createFromParcel(parcel))
            }
            return PickUpMeta(count, pickUpTypes, pickUpServices)
        }

        override fun newArray(size: Int): Array<PickUpMeta?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PickUpMeta> = Creator()
    }
}

/*
 * Carries an optional count and optional lists of pickup types and services, parcelled with the
 * same layout as PickUpListResponse. Each field gets an int presence flag, then its value; a list
 * gets a size followed by its elements. Fields are written as count, types, services and read back
 * in that order. Each element writes and reads itself through its own class.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import android.os.Parcel
import android.os.Parcelable

data class PickUpMeta(
    var count: Int? = null,
    var pickUpTypes: List<PickUpTypes>? = null,
    var pickUpServices: List<PickUpServices>? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (count == null) {
            out.writeInt(0)
        } else {
            // Example: count = 5 writes ints 1 then 5, while count = null writes only 0, so the
            // reader must not read a second int.
            out.writeInt(1)
            out.writeInt(count!!)
        }

        if (pickUpTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pickUpTypes!!.size)
            pickUpTypes!!.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (pickUpServices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pickUpServices!!.size)
            pickUpServices!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickUpMeta> {
        override fun createFromParcel(parcel: Parcel): PickUpMeta {
            val count: Int?
            val pickUpTypes: ArrayList<PickUpTypes>?
            val pickUpServices: ArrayList<PickUpServices>?
            parcel.apply {
                count = if (readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            }

            parcel.apply {
                pickUpTypes = if (readInt() == 0) {
                    null
                } else {
                    // The size drives the loop, and each element's creator must consume exactly
                    // its own data before the next one starts.
                    val size = parcel.readInt()
                    val arrayList: ArrayList<PickUpTypes> = ArrayList(size)
                    for (i in 0 until size) {
                        arrayList.add(PickUpTypes.createFromParcel(parcel))
                    }
                    arrayList
                }
            }

            // Services follow types in the stream, so this block must stay after the types block.
            parcel.apply {
                pickUpServices = if (readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val arrayList: ArrayList<PickUpServices> = ArrayList(size)
                    for (i in 0 until size) {
                        arrayList.add(PickUpServices.createFromParcel(parcel))
                    }
                    arrayList
                }
            }

            return PickUpMeta(count, pickUpTypes, pickUpServices)
        }

        override fun newArray(size: Int): Array<PickUpMeta?> = arrayOfNulls(size)
    }
}

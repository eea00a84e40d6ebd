/*
 * Wraps an optional list of PickupInfo and an optional PickUpMeta and round-trips them through a
 * Parcel. Each nullable field is preceded by an int flag: 0 for null, 1 for present. A present
 * list is followed by its size and then each element in order. createFromParcel must consume
 * exactly the same sequence, since Parcel reads are positional.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import android.os.Parcel
import android.os.Parcelable

data class PickUpListResponse(
    var items: List<PickupInfo>? = null,
    var meta: PickUpMeta? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items!!.size)
            items!!.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickUpListResponse> {
        override fun createFromParcel(parcel: Parcel): PickUpListResponse {
            val items: ArrayList<PickupInfo>?
            parcel.apply {
                // An empty list writes flag 1 and size 0, so it comes back as an empty list, not
                // null.
                items = if (readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val arrayList: ArrayList<PickupInfo> = ArrayList(size)
                    for (i in 0 until size) {
                        arrayList.add(PickupInfo.createFromParcel(parcel))
                    }
                    arrayList
                }
            }

            return PickUpListResponse(
                items,
                if (parcel.readInt() != 0) PickUpMeta.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PickUpListResponse?> = arrayOfNulls(size)
    }
}

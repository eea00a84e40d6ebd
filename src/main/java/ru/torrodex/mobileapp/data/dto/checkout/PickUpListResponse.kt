/*
 * Holds a pick-up point list response, mapped from the JSON keys "items" and "meta" by Moshi, and
 * flattens it into an Android Parcel. writeToParcel and Creator.createFromParcel must agree field
 * by field. Each nullable field is preceded by an int flag: 0 for null, 1 for present.
 */
package ru.torrodex.mobileapp.data.dto.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.delivery.PickupInfo

data class PickUpListResponse(@Json(name = "items") var items: List<PickupInfo>? = null,
                              @Json(name = "meta") var meta: PickUpMeta? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // With two items the parcel gets 1, then 2, then each PickupInfo with its class name,
        // which readParcelable later uses to pick its creator.
        if (items == null) out.writeInt(0) else {
            out.writeInt(1)
            val items = this.items
            out.writeInt(items!!.size)
            for (pickupInfo in items) out.writeParcelable(pickupInfo, flags)
        }
        if (meta == null) out.writeInt(0) else {
            out.writeInt(1)
            meta!!.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<PickUpListResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PickUpListResponse {
            val items: MutableList<PickupInfo?>?
            if (parcel.readInt() == 0) items = null else {
                val size = parcel.readInt()
                items = ArrayList<PickupInfo?>(size)
                for (i in 0 until size) items.add(parcel.readParcelable<PickupInfo>(PickUpListResponse::class.java.classLoader))
            }
            // Meta was written without a class name, so it is read back directly through
            // PickUpMeta's creator rather than readParcelable.
            val meta = if (parcel.readInt() == 0) null else PickUpMeta.CREATOR.createFromParcel(parcel)
            return PickUpListResponse(items as List<PickupInfo>?, meta)
        }

        override fun newArray(size: Int): Array<PickUpListResponse?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Android looks up a Parcelable's creator through a static field named CREATOR, and
         * JvmField makes this companion property that static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PickUpListResponse> = Creator()
    }
}

/*
 * Describes a pickup location (address, price, schedule, metro and service lists, map point) and
 * hand-writes its Parcelable form. writeToParcel and createFromParcel form one positional
 * protocol: fields go out and come back in constructor order, and each nullable object, object
 * list and the Int is preceded by a 0/1 presence flag. Any added, removed or reordered field must
 * be mirrored on both sides, or every later read shifts. The @Transient fields are still written
 * to the parcel, so selection, distance and hide state survive the round trip.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import android.os.Parcel
import android.os.Parcelable
import ru.torrodex.mobileapp.domain.models.geo.GeoPoint
import kotlinx.parcelize.parcelableCreator

data class PickupInfo(
    var address: Address?,
    var id: String? = null,
    var deliveryPrice: String? = null,
    var deliveryDate: String? = null,
    var name: String? = null,
    var type: String? = null,
    var deliveryTypeCode: String? = null,
    var locationInfo: String? = null,
    var photos: List<String>? = null,
    var metro: List<Metro>? = null,
    var services: List<Service>? = null,
    var payments: List<String>? = null,
    var storagePeriod: Int? = null,
    var schedule: String? = null,
    var point: GeoPoint? = null,
    var logo: String? = null,
    @Transient var isSelected: Boolean = false,
    @Transient var distance: Float = 0F,
    @Transient var filteredHide: Boolean = false,
) : Parcelable {
    /**
     * Parcels itself by constant name, not by value; valueOf on read throws if the string is null
     * or matches no constant.
     */
    enum class Type(val value: String) : Parcelable {
        shop("shop"),
        pvz("pvz"),
        post("post");

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // 0 means no address follows; 1 means Address writes its own fields next, which
            // createFromParcel reads back through Address.CREATOR.
            if (address == null) {
                writeInt(0)
            } else {
                writeInt(1)
                address!!.writeToParcel(this, flags)
            }
            writeString(id)
            writeString(deliveryPrice)
            writeString(deliveryDate)
            writeString(name)
            writeString(type)
            writeString(deliveryTypeCode)
            writeString(locationInfo)
            // writeStringList records null itself, so photos and payments need no separate flag,
            // and createStringArrayList returns null for them.
            writeStringList(photos)
            if (metro == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Flag, then count, then each element: two stations write 1, 2, station, station.
                writeInt(metro!!.size)
                metro!!.forEach { it.writeToParcel(this, flags) }
            }
            if (services == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(services!!.size)
                services!!.forEach { it.writeToParcel(this, flags) }
            }
            writeStringList(payments)
            // A flag is needed because writeInt cannot carry null; it keeps a missing period apart
            // from a stored 0.
            if (storagePeriod == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(storagePeriod!!)
            }
            writeString(schedule)
            if (point == null) {
                writeInt(0)
            } else {
                writeInt(1)
                point!!.writeToParcel(this, flags)
            }
            writeString(logo)
            // Booleans go out as 1 or 0 and read back as true for any nonzero value.
            writeInt(if (isSelected) 1 else 0)
            writeFloat(distance)
            writeInt(if (filteredHide) 1 else 0)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickupInfo> {
        override fun createFromParcel(parcel: Parcel): PickupInfo {
            // Arguments are positional, so each read must line up with the write at the same
            // place; GeoPoint's creator is looked up through kotlinx.parcelize instead of being
            // named directly.
            return PickupInfo(
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else {
                    // Size-prefixed list of metro entries
                    val size = parcel.readInt()
                    // Capacity is the written count, and the loop consumes exactly that many Metro
                    // records.
                    ArrayList<Metro>(size).apply {
                        repeat(size) { add(Metro.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // Size-prefixed list of services
                    val size = parcel.readInt()
                    ArrayList<Service>(size).apply {
                        repeat(size) { add(Service.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<GeoPoint>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PickupInfo?> {
            return arrayOfNulls(size)
        }
    }

}

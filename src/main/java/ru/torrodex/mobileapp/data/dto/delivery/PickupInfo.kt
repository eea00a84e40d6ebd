/*
 * Describes one pickup location of type shop, pvz or post as Moshi parses it from JSON, and lets
 * it travel between Android components as a Parcelable. The Parcel constructor reads back the
 * fields that writeToParcel writes, in the same order. The nested Type enum, PickupsInfoPoint and
 * Services are parceled the same way and are read back through their CREATOR objects. Three
 * transient fields hold screen state and are not part of the JSON.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import android.os.Parcel
import android.os.Parcelable
import ru.torrodex.mobileapp.data.dto.addresses.Address
import com.squareup.moshi.Json
import ru.torrodex.mobileapp.domain.models.delivery.Metro

data class PickupInfo(
    @Json(name = "address") val address: Address? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "deliveryPrice") val deliveryPrice: String? = null,
    @Json(name = "deliveryDate") val deliveryDate: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val type: Type? = null,
    @Json(name = "deliveryTypeCode") val deliveryTypeCode: String? = null,
    @Json(name = "locationInfo") val locationInfo: String? = null,
    @Json(name = "photos") val photos: List<String>? = null,
    @Json(name = "metro") val metro: List<Metro>? = null,
    @Json(name = "services") val services: List<Services>? = null,
    @Json(name = "payments") val payments: List<String>? = null,
    @Json(name = "storagePeriod") val storagePeriod: Int? = null,
    @Json(name = "schedule") val schedule: String? = null,
    @Json(name = "point") val point: PickupsInfoPoint? = null,
    @Json(name = "logo") val logo: String? = null,
    @Transient var isSelected: Boolean = false,
    @Transient var distance: Float = 0f,
    @Transient var filteredHide: Boolean = false
) : Parcelable {

    /**
     * Values must be read in exactly the order writeToParcel writes them, because changing one
     * side alone shifts every later read. Only isSelected of the transient fields is read, so
     * distance is 0f and filteredHide is false in an instance rebuilt here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Address::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Type::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createTypedArrayList(Metro.CREATOR),
        parcel.createTypedArrayList(Services.CREATOR),
        parcel.createStringArrayList(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readParcelable(PickupsInfoPoint::class.java.classLoader),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(address, flags)
        parcel.writeString(id)
        parcel.writeString(deliveryPrice)
        parcel.writeString(deliveryDate)
        parcel.writeString(name)
        parcel.writeParcelable(type, flags)
        parcel.writeString(deliveryTypeCode)
        parcel.writeString(locationInfo)
        parcel.writeStringList(photos)
        parcel.writeTypedList(metro)
        parcel.writeTypedList(services)
        parcel.writeStringList(payments)
        // writeValue tags the value with its type, so a null storagePeriod comes back from
        // readValue as null, not 0.
        parcel.writeValue(storagePeriod)
        parcel.writeString(schedule)
        parcel.writeParcelable(point, flags)
        parcel.writeString(logo)
        // isSelected is written as a single byte, 1 for true and 0 for false. The constructor
        // turns any nonzero byte back into true.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each constant's name matches its value string, so the name written to a Parcel identifies
     * the constant.
     */
    enum class Type(val value: String) : Parcelable {
        @Json(name = "shop")
        shop("shop"),
        @Json(name = "pvz")
        pvz("pvz"),
        @Json(name = "post")
        post("post");

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The constant's name is written here, and createFromParcel turns it back into a constant
         * with valueOf.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        /**
         * It is named CREATOR so that readParcelable can find it when it rebuilds a Type.
         */
        companion object CREATOR : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                // This throws if the string is null or names no constant.
                return Type.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PickupInfo> {
        override fun createFromParcel(parcel: Parcel): PickupInfo {
            return PickupInfo(parcel)
        }

        override fun newArray(size: Int): Array<PickupInfo?> {
            return arrayOfNulls(size)
        }
    }

}

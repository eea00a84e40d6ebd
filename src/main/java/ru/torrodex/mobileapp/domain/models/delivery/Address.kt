/*
 * Holds a delivery address as optional string parts and implements Parcelable by hand. The writer
 * and CREATOR handle the eight fields in the same positional order, so any field change must be
 * mirrored in both places.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import android.os.Parcel
import android.os.Parcelable

data class Address(
    val region: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val street: String? = null,
    val house: String? = null,
    val building: String? = null,
    val flat: String? = null,
    val fullAddress: String? = null
) : Parcelable {

    /**
     * Joins only the non-null city, street, house and building with bare commas, so city "A" and
     * house "5" give "A,5". Region, zip code, flat and fullAddress are left out.
     */
    override fun toString(): String {
        return listOfNotNull(city, street, house, building).joinToString(separator = ",")
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(region)
        writeString(zipCode)
        writeString(city)
        writeString(street)
        writeString(house)
        writeString(building)
        writeString(flat)
        writeString(fullAddress)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {

            override fun createFromParcel(input: Parcel): Address = Address(
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString(),
                input.readString()
            )

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
}

/*
 * A parcelable address whose parts all default to null and are mapped from JSON keys with the same
 * names.
 */
package ru.torrodex.mobileapp.data.dto.addresses

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    /** Регион */
    @Json(name = "region")
    val region: String? = null,
    /** Почтовый индекс */
    @Json(name = "zipCode")
    val zipCode: String? = null,
    /** Город */
    @Json(name = "city")
    val city: String? = null,
    /** Улица */
    @Json(name = "street")
    val street: String? = null,
    /** Дом */
    @Json(name = "house")
    val house: String? = null,
    /** Корпус */
    @Json(name = "building")
    val building: String? = null,
    /** Квартира */
    @Json(name = "flat")
    val flat: String? = null,
    @Json(name = "fullAddress")
    val fullAddress: String? = null,
) : Parcelable {
    /**
     * Joins only city, street, house and building, dropping nulls, with a bare comma: city "X",
     * street null, house "5" gives "X,5"; region, zip code, flat and fullAddress never appear.
     */
    override fun toString() = listOfNotNull(city, street, house, building).joinToString(",")
}

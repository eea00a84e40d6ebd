/*
 * One city with its FIAS id, postal and region codes and a selection flag; Moshi reads it through
 * a generated adapter, and Parcelize lets it go in a Parcel.
 */
package ru.torrodex.mobileapp.domain.models.geo

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class City(
    var id: Int = 0,
    var name: String = "",
    var fiasId: String = "",
    var postalCode: String = "",
    var regionIsoCode: String = "",
    var isSelected: Boolean = false
) : Parcelable

/*
 * A parcelable coordinate pair whose latitude and longitude are kept as strings, not parsed
 * numbers.
 */
package ru.torrodex.mobileapp.domain.models.geo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoPoint(
    val lat: String,
    val lon: String,
) : Parcelable

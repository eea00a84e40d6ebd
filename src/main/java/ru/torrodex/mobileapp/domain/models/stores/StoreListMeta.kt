/*
 * Parcelable metadata for a store list, holding cities and store service categories, both empty by
 * default.
 */
package ru.torrodex.mobileapp.domain.models.stores

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.torrodex.mobileapp.domain.models.geo.City

@Parcelize
data class StoreListMeta(
    var cities: List<City> = listOf(),
    var services: List<StoreServiceCategory> = listOf()
) : Parcelable

/*
 * Parcelable service category grouping its service items plus an isSelected flag; every field has
 * a default value.
 */
package ru.torrodex.mobileapp.domain.models.stores

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreServiceCategory(
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var services: List<StoreServiceItem> = listOf(),
    var isSelected: Boolean = false
) : Parcelable

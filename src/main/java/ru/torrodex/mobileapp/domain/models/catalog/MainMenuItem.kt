/*
 * Describes a catalog menu entry that nests child entries in subMenu and is Parcelable, so it can
 * travel in a Bundle.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MainMenuItem(
    var id: String = "",
    var code: String = "",
    var name: String = "",
    var icon: String = "",
    val isSport: Boolean = false,
    var filters: Map<String, String> = mutableMapOf(),
    var subMenu: List<MainMenuItem> = emptyList()
) : Parcelable

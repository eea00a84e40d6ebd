/*
 * Moshi-mapped id and name for one entry of StoreListData.services; either may be null.
 */
package ru.torrodex.mobileapp.data.dto.store

import com.squareup.moshi.Json

data class StoreServiceData
(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null
)

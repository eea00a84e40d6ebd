/*
 * Holds optional city and service-category lists sent alongside a store list; each is null when
 * absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.dto.geolocation.City

@JsonClass(generateAdapter = true)
public data class StoreListMeta(
  @Json(name = "cities") public val cities: List<City>? = null,
  @Json(name = "services") public val services: List<StoreServiceCategory>? = null,
)

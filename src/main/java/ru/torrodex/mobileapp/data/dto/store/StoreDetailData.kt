/*
 * Describes one store as read from JSON by Moshi, combining flat text fields with nested data:
 * coordinates as MapCoordinatesData, and lists of StoreServiceData, MediaSet, Category and Brand.
 * Every property is nullable and defaults to null, so a key missing from the payload leaves only
 * that field null.
 */
package ru.torrodex.mobileapp.data.dto.store

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.categories.Category
import ru.torrodex.mobileapp.data.dto.media.MediaSet
import ru.torrodex.mobileapp.data.dto.products.Brand

data class StoreDetailData(
    @Json(name = "active") val active: Boolean? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "cityId") val cityId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "storeDescription") val storeDescription: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "coordinates") val coordinates: MapCoordinatesData? = null,
    @Json(name = "nearestSubwayStation") val nearestSubwayStation: String? = null,
    @Json(name = "schedule") val schedule: String? = null,
    @Json(name = "services") val services: List<StoreServiceData>? = null,
    @Json(name = "experts") val experts: String? = null,
    @Json(name = "socialLinks") val socialLinks: List<String>? = null,
    @Json(name = "yandexProfileLink") val yandexProfileLink: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "media") val media: List<MediaSet>? = null,
    @Json(name = "notification") val notification: String? = null,
    @Json(name = "storeVacancies") val storeVacancies: String? = null,
    @Json(name = "productCategories") val productCategories: List<Category>? = null,
    @Json(name = "availableBrands") val availableBrands: List<Brand>? = null,
)

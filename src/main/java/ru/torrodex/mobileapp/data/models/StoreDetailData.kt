/*
 * Holds the details of one store as read from or written to JSON through Moshi, with each property
 * bound to the JSON key named in its Json annotation. Every property is nullable and defaults to
 * null, so a payload that lacks any key still parses, and callers must null-check each field.
 * Nested values such as metro entries, service categories, coordinates and social links are
 * handled by their own model types.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi codegen supplies a dedicated adapter for this class, so
 * reflection is not needed; the class must stay a Kotlin class with constructor properties.
 */
@JsonClass(generateAdapter = true)
data class StoreDetailData(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "externalCode")
    val externalCode: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "cityId")
    val cityId: String? = null,
    @Json(name = "cityName")
    val cityName: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "metro")
    val metro: List<Metro>? = null,
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "serviceCategory")
    val serviceCategory: List<StoreServiceCategory>? = null,
    @Json(name = "schedule")
    val schedule: String? = null,
    @Json(name = "coordinates")
    val coordinates: MapCoordinatesData? = null,
    @Json(name = "deliveryZone")
    val deliveryZone: List<List<Float>>? = null,
    @Json(name = "logo")
    val logo: String? = null,
    @Json(name = "phoneForCall")
    val phoneForCall: String? = null,
    @Json(name = "socialLinks")
    val socialLinks: List<StoreDetailDataAllOfSocialLinks>? = null,
    @Json(name = "storeLocationPublicTransport")
    val storeLocationPublicTransport: String? = null,
    @Json(name = "storeLocationCar")
    val storeLocationCar: String? = null,
    @Json(name = "storeDescription")
    val storeDescription: String? = null,
    @Json(name = "about")
    val about: String? = null,
    @Json(name = "experts")
    val experts: List<String>? = null,
    @Json(name = "temporarilyClosed")
    val temporarilyClosed: Boolean? = null,
    @Json(name = "notification")
    val notification: String? = null
)

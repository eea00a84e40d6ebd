/*
 * Carries the store detail fields parsed from JSON, each mapped by its @Json name and null when
 * the key is missing. Moshi reads and writes it through the matching adapter, which fills social
 * links and experts as lists.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class StoreDetailDataAllOf (
  @Json(name="phoneForCall")
  val phoneForCall: String ?= null,

  @Json(name="socialLinks")
  val socialLinks: List<StoreDetailDataAllOfSocialLinks>? = null,

  @Json(name="storeLocationPublicTransport")
  val storeLocationPublicTransport: String ?= null,

  @Json(name="storeLocationCar")
  val storeLocationCar: String ?= null,

  @Json(name="storeDescription")
  val storeDescription: String ?= null,

  @Json(name="about")
  val about: String ?= null,

  @Json(name="experts")
  val experts: List<String>? = null,

  @Json(name="temporarilyClosed")
  val temporarilyClosed: Boolean ?= null,

  @Json(name="notification")
  val notification: String ?= null,

  @Json(name="logo")
  val logo: String ?= null
)

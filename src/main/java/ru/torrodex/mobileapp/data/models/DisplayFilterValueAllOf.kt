package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds only selected, disabled and count; each is optional and defaults to null.
 */
@JsonClass(generateAdapter = true)

data class DisplayFilterValueAllOf (

  /* Текущее выбрано это значение или нет */
  @Json(name = "selected")
  val selected: Boolean?  = null,

  /* Доступно ли значение для выбора */
  @Json(name = "disabled")
  val disabled: Boolean?  = null,

  /* Количество товаров, соответствующее значению */
  @Json(name = "count")
  val count: Int?  = null

)

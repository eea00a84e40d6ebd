package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Значение параметра
 * @param name Наименование значения
 * @param value Код значения
 * @param description Описание значения
 * @param icon URL иконки значения
 * @param color Цвет значения
 * @param selected Текущее выбрано это значение или нет
 * @param disabled Доступно ли значение для выбора
 * @param count Количество товаров, соответствующее значению
 */
@JsonClass(generateAdapter = true)

data class DisplayFilterValue (

  /* Наименование значения */
  @Json(name = "name")
  val name: String,

  /* Код значения */
  @Json(name = "value")
  val value: String,

  /* Описание значения */
  @Json(name = "description")
  val description: String?  = null,

  /* URL иконки значения */
  @Json(name = "icon")
  val icon: String?  = null,

  /* Цвет значения */
  @Json(name = "color")
  val color: String?  = null,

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

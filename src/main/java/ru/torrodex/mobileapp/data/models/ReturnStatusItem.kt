package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Статус позиции в возврате по товару.
 *
 * @property status Текущий статус товара в возврате.
 * @property statusCode Код статуса возврата товара.
 * @property date Дата в которую было изменение статуса возврата товара.
 */
@JsonClass(generateAdapter = true)
data class ReturnStatusItem(

  @Json(name = "status")
  val status: String? = null,
  @Json(name = "statusCode")
  val statusCode: String? = null,
  @Json(name = "date")
  val date: String? = null
)

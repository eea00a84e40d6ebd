package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ответ сервера со списком возвратов.
 *
 * @property items Список возвратов.
 * @property meta Метаданные выборки.
 */
@JsonClass(generateAdapter = true)
data class ReturnResponse(

  @Json(name = "items")
  val items: List<Return>? = null,
  @Json(name = "meta")
  val meta: Meta? = null
) {

  /**
   * Метаданные выборки.
   *
   * @property count Общее количество результатов.
   */
  data class Meta(

    @Json(name = "count")
    val count: Int? = null
  )
}

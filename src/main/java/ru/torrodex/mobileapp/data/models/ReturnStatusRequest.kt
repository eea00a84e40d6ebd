package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO для обновления status возврата.
 *
 * @property status Статус в возврате.
 * @property returnTrackNumber Трек-номер возврата.
 */
@JsonClass(generateAdapter = true)
data class ReturnStatusRequest(

  @Json(name = "status")
  val status: Status? = null,
  @Json(name = "returnTrackNumber")
  val returnTrackNumber: String? = null
){

  enum class Status(val value: String) {
    @Json(name = "CREATED")
    cREATED("CREATED"),
    @Json(name = "PROCESSED")
    pROCESSED("PROCESSED"),
    @Json(name = "CLOSED")
    cLOSED("CLOSED");
  }
}

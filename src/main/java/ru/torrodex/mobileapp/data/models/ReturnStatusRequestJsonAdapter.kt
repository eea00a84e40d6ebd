/*
 * Converts ReturnStatusRequest to and from a JSON object with a status enum and a
 * returnTrackNumber string. fromJson decodes status through Moshi's enum adapter and the track
 * number through a String adapter, clearing one mask bit per recognised key. When both keys are
 * present the plain constructor is used. Otherwise the cached synthetic constructor fills the
 * missing property with its default. toJson writes status then returnTrackNumber.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReturnStatusRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnStatusRequest>() {
  @Volatile
  private var constructorRef: Constructor<ReturnStatusRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("status", "returnTrackNumber")

  private val nullableStatusAdapter: JsonAdapter<ReturnStatusRequest.Status?> =
      moshi.adapter(ReturnStatusRequest.Status::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "returnTrackNumber")

  override fun toString(): String = "GeneratedJsonAdapter(ReturnStatusRequest)"

  override fun fromJson(reader: JsonReader): ReturnStatusRequest {
    var status: ReturnStatusRequest.Status? = null
    var returnTrackNumber: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null yields a null status and still clears bit 0.
          status = nullableStatusAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          returnTrackNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // All properties present: primary constructor; otherwise the synthetic one fills in defaults.
    return if (mask == -4) {
      ReturnStatusRequest(
          status = status,
          returnTrackNumber = returnTrackNumber
      )
    } else {
      // Signature order is Status, String, the int mask, and the marker, matching the arguments
      // passed to newInstance below.
      val localConstructor: Constructor<ReturnStatusRequest> = this.constructorRef ?:
          ReturnStatusRequest::class.java.getDeclaredConstructor(ReturnStatusRequest.Status::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          status,
          returnTrackNumber,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReturnStatusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStatusAdapter.toJson(writer, value_.status)
    writer.name("returnTrackNumber")
    nullableStringAdapter.toJson(writer, value_.returnTrackNumber)
    writer.endObject()
  }
}

/*
 * Converts ReturnResponse to and from a JSON object holding an items array and a meta object.
 * fromJson walks the keys, hands each value to the list or Meta adapter, and clears one presence
 * bit per key it recognises. The resulting mask selects the plain constructor when both keys were
 * seen, or else the cached synthetic constructor, which substitutes defaults. toJson always emits
 * items then meta.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReturnResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnResponse>() {
  @Volatile
  private var constructorRef: Constructor<ReturnResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")

  /**
   * newParameterizedType builds the List<Return> type, so each array element is read and written
   * through Moshi's adapter for Return rather than as a generic map.
   */
  private val nullableListOfReturnAdapter: JsonAdapter<List<Return>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Return::class.java), emptySet(),
      "items")

  private val nullableMetaAdapter: JsonAdapter<ReturnResponse.Meta?> =
      moshi.adapter(ReturnResponse.Meta::class.java, emptySet(), "meta")

  override fun toString(): String = "GeneratedJsonAdapter(ReturnResponse)"

  override fun fromJson(reader: JsonReader): ReturnResponse {
    var items: List<Return>? = null
    var meta: ReturnResponse.Meta? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // skipValue discards the whole value of an unknown key, including any nested arrays or
          // objects.
          reader.skipValue()
        }
        0 -> {
          items = nullableListOfReturnAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          meta = nullableMetaAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // All properties present: primary constructor; otherwise the synthetic one fills in defaults.
    return if (mask == -4) {
      ReturnResponse(
          items = items,
          meta = meta
      )
    } else {
      val localConstructor: Constructor<ReturnResponse> = this.constructorRef ?:
          ReturnResponse::class.java.getDeclaredConstructor(
          List::class.java,
          ReturnResponse.Meta::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The mask is passed as the int parameter and null as the marker argument. The argument
      // order must match the getDeclaredConstructor signature above.
      localConstructor.newInstance(
          items,
          meta,
          mask,
          null
      )
    }
  }

  /**
   * A null value_ throws here, so callers needing nullable output must use the adapter's
   * nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: ReturnResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfReturnAdapter.toJson(writer, value_.items)
    writer.name("meta")
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}

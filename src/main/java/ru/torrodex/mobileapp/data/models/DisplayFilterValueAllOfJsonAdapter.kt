/*
 * Reads and writes DisplayFilterValueAllOf as a JSON object with the optional keys selected,
 * disabled and count. fromJson decodes each known key and clears that key's bit in a mask. It
 * builds the object directly when all three keys were present, and through the cached
 * defaults-taking constructor otherwise. No key is required, so an empty object still yields an
 * instance, and toJson writes all three keys back in order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisplayFilterValueAllOfJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisplayFilterValueAllOf>() {
  /**
   * selectName returns 0, 1 or 2 in this order, which must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selected", "disabled", "count")

  /**
   * selected and disabled both use this single adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "selected")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Holds the reflective constructor once it has been found. Volatile makes a stored value visible
   * across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DisplayFilterValueAllOf>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DisplayFilterValueAllOf").append(')')
    }

  override fun fromJson(reader: JsonReader): DisplayFilterValueAllOf {
    var selected: Boolean? = null
    var disabled: Boolean? = null
    var count: Int? = null
    // Bits 0 to 2 match the three constructor parameters, and a bit that is still set asks for
    // that parameter's default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            selected = nullableBooleanAdapter.fromJson(reader)
            mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
            disabled = nullableBooleanAdapter.fromJson(reader)
            mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
            count = nullableIntAdapter.fromJson(reader)
            mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared, meaning every key appeared, even if some were
    // null.
    if (mask == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return DisplayFilterValueAllOf(
          selected = selected,
          disabled = disabled,
          count = count
      )
    }
    // Example: {"count": 5} leaves the mask at 0xfffffffb, so selected and disabled get their
    // declared defaults. {} leaves the mask at -1, and all three do.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DisplayFilterValueAllOf> = this.constructorRef ?:
        DisplayFilterValueAllOf::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The mask tells the constructor which arguments to ignore in favour of defaults. The final
    // null fills the marker parameter.
    return localConstructor.newInstance(
        selected,
        disabled,
        count,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DisplayFilterValueAllOf?) {
    // Null values must be routed through nullSafe(), which handles them before this adapter runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.name("disabled")
    nullableBooleanAdapter.toJson(writer, value_.disabled)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}

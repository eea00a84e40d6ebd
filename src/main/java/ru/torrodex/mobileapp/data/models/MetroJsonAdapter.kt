/*
 * Maps Metro to and from a JSON object with name and color keys. fromJson reads the keys in any
 * order, skips unknown ones and clears one mask bit per key it finds. It then uses either the
 * plain constructor or a cached reflective default-arguments constructor. toJson writes name then
 * color through a single nullable String adapter obtained from the Moshi instance passed in.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetroJsonAdapter(moshi: Moshi) : JsonAdapter<Metro>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "color")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Metro>? = null

  override fun fromJson(reader: JsonReader): Metro {
    reader.beginObject()

    // A cleared bit marks a property that was present in the JSON
    var mask = -1
    var name: String? = null
    var color: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
      }
    }

    reader.endObject()
    // Both keys seen leaves -4. With only color present, mask is -3, and its remaining bit 1 makes
    // the reflective constructor apply name's default.
    if (mask == -4) {
      return Metro(
          name = name,
          color = color
      )
    }
    // Missing properties get their defaults through the synthetic default-arguments constructor
    val localConstructor: Constructor<Metro> = constructorRef
        ?: Metro::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(name, color, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: Metro?): Unit = writer.run {
    // A null Metro throws here instead of producing JSON null; wrapping this adapter with
    // nullSafe() covers that case.
    val value_ = value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    beginObject()
    name("name")
    nullableStringAdapter.toJson(this, value_.name)
    name("color")
    nullableStringAdapter.toJson(this, value_.color)
    endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Metro)"
}

/*
 * Reads and writes DisplayFilterValue as a JSON object with eight keys. name and value are
 * required: a JSON null throws unexpectedNull while reading, and a missing key throws
 * missingProperty once the object has ended. Each of the six optional keys clears one bit of a
 * mask when seen. The mask then picks between the plain constructor and the cached defaults-taking
 * one. toJson writes all eight keys in the same order as options.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisplayFilterValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisplayFilterValue>() {
  /**
   * Positions 0 to 7 are what selectName returns. Reordering these without also reordering the
   * when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "description",
      "icon", "color", "selected", "disabled", "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "selected")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Filled on first use by the defaults path and reused afterwards. Volatile publishes it to other
   * threads, and a race costs only a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DisplayFilterValue>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DisplayFilterValue").append(')')
    }

  override fun fromJson(reader: JsonReader): DisplayFilterValue {
    var name: String? = null
    var value_: String? = null
    var description: String? = null
    var icon: String? = null
    var color: String? = null
    var selected: Boolean? = null
    var disabled: Boolean? = null
    var count: Int? = null
    // The optional parameters sit at positions 2 to 7, so only bits 2 to 7 are ever cleared, while
    // bits 0, 1 and everything above 7 stay set.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If a key appears twice, the later value wins. A null here fails at once instead of
            // waiting for the missing-property check.
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
            value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                reader)
        }
        2 -> {
            description = nullableStringAdapter.fromJson(reader)
            // The bit is cleared even for a JSON null, so an explicit null overrides any default
            // description.
            mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            icon = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
            color = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xffffffef.toInt()
        }
        5 -> {
            selected = nullableBooleanAdapter.fromJson(reader)
            mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
            disabled = nullableBooleanAdapter.fromJson(reader)
            mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
            count = nullableIntAdapter.fromJson(reader)
            mask = mask and 0xffffff7f.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and the value keeps the reader positioned correctly for the
            // next key.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff03 is -1 with bits 2 through 7 cleared, so every optional key was present.
    if (mask == 0xffffff03.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return DisplayFilterValue(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          value = value_ ?: throw Util.missingProperty("value__", "value", reader),
          description = description,
          icon = icon,
          color = color,
          selected = selected,
          disabled = disabled,
          count = count
      )
    }
    // Example: {"name":"a","value":"b","count":3} leaves the mask at 0xffffff7f. Bits 2 to 6 stay
    // set, so description, icon, color, selected and disabled take their declared defaults while
    // count gets 3.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DisplayFilterValue> = this.constructorRef ?:
        DisplayFilterValue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The required checks repeat because this path is reached whenever any optional key was
    // missing, whether or not name and value were read. The last argument fills the marker
    // parameter with null.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        value_ ?: throw Util.missingProperty("value__", "value", reader),
        description,
        icon,
        color,
        selected,
        disabled,
        count,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DisplayFilterValue?) {
    // Callers writing nullable values must wrap this adapter with nullSafe(), which handles null
    // before this adapter is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.name("disabled")
    nullableBooleanAdapter.toJson(writer, value_.disabled)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}

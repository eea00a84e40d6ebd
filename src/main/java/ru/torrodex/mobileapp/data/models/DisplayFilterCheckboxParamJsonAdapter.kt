/*
 * Reads and writes DisplayFilterCheckboxParam as JSON with Moshi, using one adapter per field
 * type. name and code are required: a JSON null fails at once, and an absent key fails after the
 * object ends. Only type, urlSort and value, which have defaults, clear bits in the mask. If all
 * three were read, the plain constructor is used; otherwise a cached reflective defaults
 * constructor receives the mask.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class DisplayFilterCheckboxParamJsonAdapter(moshi: Moshi) :
    JsonAdapter<DisplayFilterCheckboxParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "type",
      "urlSort", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Uses the boxed Integer type, so a JSON null can be returned as a null urlSort.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "urlSort")

  private val nullableDisplayFilterValueAdapter: JsonAdapter<DisplayFilterValue?> =
      moshi.adapter(DisplayFilterValue::class.java, emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<DisplayFilterCheckboxParam>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DisplayFilterCheckboxParam)"

  public override fun fromJson(reader: JsonReader): DisplayFilterCheckboxParam {
    var name: String? = null
    var code: String? = null
    var type: String? = null
    var urlSort: Int? = null
    var value: DisplayFilterValue? = null
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required string throws here and names the property.
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("name", "name", reader)
        1 -> code = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("code", "code", reader)
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          // 0xfffffffb is ~0x4, which clears bit 2 for type; the next cases clear bits 3 and 4.
          // Bits 0 and 1 are never cleared because name and code have no default.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          urlSort = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          value = nullableDisplayFilterValueAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 2, 3 and 4 cleared is -29. For example, a payload without urlSort leaves the
    // mask at -21 and takes the reflective branch.
    if (mask == -29) {
      return DisplayFilterCheckboxParam(
          name = name ?: throw missingProperty("name", "name", reader),
          code = code ?: throw missingProperty("code", "code", reader),
          type = type,
          urlSort = urlSort,
          value = value
      )
    } else {
      // The parameter list mirrors the data class, followed by a primitive int mask and the marker
      // type; urlSort must be the boxed Integer to match the nullable property.
      val localConstructor: Constructor<DisplayFilterCheckboxParam> = this.constructorRef ?:
          DisplayFilterCheckboxParam::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          DisplayFilterValue::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required fields are checked here too, so a missing name or code throws before
      // newInstance runs.
      return localConstructor.newInstance(
          name ?: throw missingProperty("name", "name", reader),
          code ?: throw missingProperty("code", "code", reader),
          type,
          urlSort,
          value,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: DisplayFilterCheckboxParam?) {
    // A null value is rejected; callers that need to write null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)

    writer.name("code")
    stringAdapter.toJson(writer, value.code)

    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)

    writer.name("urlSort")
    nullableIntAdapter.toJson(writer, value.urlSort)

    writer.name("value")
    nullableDisplayFilterValueAdapter.toJson(writer, value.value)

    writer.endObject()
  }
}

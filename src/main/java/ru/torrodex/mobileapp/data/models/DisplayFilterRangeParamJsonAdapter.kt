/*
 * Reads and writes DisplayFilterRangeParam as a JSON object with the keys name, code, type,
 * urlSort, min and max. fromJson matches each key against options and decodes it with the adapter
 * for its type. Each of the four optional keys also clears one bit in a mask, and that mask then
 * decides whether the plain constructor or the cached defaults-taking constructor builds the
 * result. name and code are required, so they throw on null or absence and never touch the mask.
 * toJson writes the same six keys back in this fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisplayFilterRangeParamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisplayFilterRangeParam>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches 0 to 5
   * below must keep this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "type",
      "urlSort", "min", "max")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "urlSort")

  /**
   * min and max share this one adapter because both hold the same type.
   */
  private val nullableDisplayFilterRangeGroupParamAdapter:
      JsonAdapter<DisplayFilterRangeGroupParam?> = moshi.adapter(DisplayFilterRangeGroupParam::class.java,
      emptySet(), "min")

  /**
   * Holds the defaults-taking constructor after its first reflective lookup. Volatile lets other
   * threads see the stored value, and if two threads race, the lookup is only repeated.
   */
  @Volatile
  private var constructorRef: Constructor<DisplayFilterRangeParam>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DisplayFilterRangeParam").append(')')
    }

  override fun fromJson(reader: JsonReader): DisplayFilterRangeParam {
    var name: String? = null
    var code: String? = null
    var type: String? = null
    var urlSort: Int? = null
    var min: DisplayFilterRangeGroupParam? = null
    var max: DisplayFilterRangeGroupParam? = null
    // All bits start set. Bit n stands for constructor parameter n and stays set while that
    // parameter should take its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
            code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        2 -> {
            type = nullableStringAdapter.fromJson(reader)
            // Clears bit 2, since type is parameter 2, even when the JSON value is null, so an
            // explicit null is kept instead of being replaced by the default.
            mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            urlSort = nullableIntAdapter.fromJson(reader)
            mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
            min = nullableDisplayFilterRangeGroupParamAdapter.fromJson(reader)
            mask = mask and 0xffffffef.toInt()
        }
        5 -> {
            max = nullableDisplayFilterRangeGroupParamAdapter.fromJson(reader)
            mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping the value as well as the name keeps the reader in step even when the
            // unknown value is a nested object or array.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 is -1 with bits 2 to 5 cleared, which means all four optional keys were present
    // and no default is needed.
    if (mask == 0xffffffc3.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return DisplayFilterRangeParam(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          code = code ?: throw Util.missingProperty("code", "code", reader),
          type = type,
          urlSort = urlSort,
          min = min,
          max = max
      )
    }
    // Example: JSON with only name, code and type leaves the mask at 0xfffffffb. Bits 3, 4 and 5
    // are still set, so urlSort, min and max take their declared defaults through this
    // constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DisplayFilterRangeParam> = this.constructorRef ?:
        DisplayFilterRangeParam::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType,
        DisplayFilterRangeGroupParam::class.java, DisplayFilterRangeGroupParam::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The required checks repeat here because this path also runs when name or code was never
    // seen. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        code ?: throw Util.missingProperty("code", "code", reader),
        type,
        urlSort,
        min,
        max,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DisplayFilterRangeParam?) {
    // Nullable values have to be written through a nullSafe() wrapper, which handles null before
    // this adapter is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("urlSort")
    nullableIntAdapter.toJson(writer, value_.urlSort)
    writer.name("min")
    nullableDisplayFilterRangeGroupParamAdapter.toJson(writer, value_.min)
    writer.name("max")
    nullableDisplayFilterRangeGroupParamAdapter.toJson(writer, value_.max)
    writer.endObject()
  }
}

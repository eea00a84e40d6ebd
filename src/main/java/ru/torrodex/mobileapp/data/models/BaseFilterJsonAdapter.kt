/*
 * Converts BaseFilter to and from a JSON object, delegating each value to an adapter taken from
 * Moshi at construction. fromJson gathers fields into locals and tracks in a bit mask which of
 * type, value, values, min and max appeared. With all five present it calls the constructor
 * directly; otherwise a reflectively found default-argument constructor lets absent keys take
 * their defaults. That constructor is cached in a volatile field and reused across calls.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaseFilterJsonAdapter(moshi: Moshi) : JsonAdapter<BaseFilter>() {
  /**
   * Position in this list is the index selectName returns, and the when branches below match on
   * it, so reordering keys requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "type", "value",
      "values", "min", "max")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableTypeAdapter: JsonAdapter<DisplayFilterParam.Type?> =
      moshi.adapter(DisplayFilterParam.Type::class.java, emptySet(), "type")

  private val nullableDisplayFilterValueAdapter: JsonAdapter<DisplayFilterValue?> =
      moshi.adapter(DisplayFilterValue::class.java, emptySet(), "value")

  private val nullableListOfDisplayFilterValueAdapter:
      JsonAdapter<List<DisplayFilterValue>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DisplayFilterValue::class.java), emptySet(), "values")

  private val nullableDisplayFilterRangeGroupParamAdapter:
      JsonAdapter<DisplayFilterRangeGroupParam?> = moshi.adapter(DisplayFilterRangeGroupParam::class.java,
      emptySet(), "min")

  /**
   * Looked up on the first read that needs defaults; racing threads may each look it up, and
   * either result works.
   */
  @Volatile
  private var constructorRef: Constructor<BaseFilter>? = null

  override fun fromJson(reader: JsonReader): BaseFilter? {
    var `name`: String? = null
    var `code`: String? = null
    var type: DisplayFilterParam.Type? = null
    var `value`: DisplayFilterValue? = null
    var values: List<DisplayFilterValue>? = null
    var min: DisplayFilterRangeGroupParam? = null
    var max: DisplayFilterRangeGroupParam? = null
    // All bits are set at the start; reading type through max clears bits 2 to 6. name and code
    // have no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> code = nullableStringAdapter.fromJson(reader)
        2 -> {
          // An explicit JSON null still clears the bit, so null rather than the default reaches
          // the constructor.
          type = nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          value = nullableDisplayFilterValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          values = nullableListOfDisplayFilterValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          min = nullableDisplayFilterRangeGroupParamAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          max = nullableDisplayFilterRangeGroupParamAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName left the unmatched name unread, so both the name and its value, nested or
          // not, are consumed here.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when bits 2 to 6 are all cleared. Example: with only type and min present, -1 & ~4
    // & ~32 = 0xffffffdb, which fails this test.
    return if (mask0 == 0xffffff83.toInt()) {
      BaseFilter(
          name,
          code,
          type,
          value,
          values,
          min,
          max
      )
    } else {
      // Parameters are the seven properties, the int mask and the marker; each set bit makes the
      // constructor use that property's default. In the example above, value, values and max get
      // defaults.
      val localConstructorRef = this.constructorRef ?: BaseFilter::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, DisplayFilterParam.Type::class.java,
          DisplayFilterValue::class.java, List::class.java, DisplayFilterRangeGroupParam::class.java,
          DisplayFilterRangeGroupParam::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructorRef.newInstance(name, code, type, value, values, min, max, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: BaseFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even for null values; the writer's serializeNulls setting decides
    // whether null entries appear.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value.type)
    writer.name("value")
    nullableDisplayFilterValueAdapter.toJson(writer, value.value)
    writer.name("values")
    nullableListOfDisplayFilterValueAdapter.toJson(writer, value.values)
    writer.name("min")
    nullableDisplayFilterRangeGroupParamAdapter.toJson(writer, value.min)
    writer.name("max")
    nullableDisplayFilterRangeGroupParamAdapter.toJson(writer, value.max)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BaseFilter").append(')')
    }
}

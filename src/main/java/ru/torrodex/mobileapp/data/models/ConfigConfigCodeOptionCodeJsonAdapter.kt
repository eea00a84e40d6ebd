/*
 * Converts ConfigConfigCodeOptionCode to and from a JSON object with keys code, name and value,
 * using one nullable-string adapter for all three. fromJson clears one mask bit for each key it
 * meets and skips any other key along with its value. The mask then decides between the plain
 * constructor and the cached default-argument constructor. toJson writes the three keys in fixed
 * order; whether null values appear depends on the writer's serializeNulls setting.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ConfigConfigCodeOptionCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigConfigCodeOptionCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<ConfigConfigCodeOptionCode>? = null

  override fun fromJson(reader: JsonReader): ConfigConfigCodeOptionCode {
    var code: String? = null
    var name: String? = null
    var value: String? = null
    // Bit 0 tracks code, bit 1 name and bit 2 value; a bit still set tells the default-argument
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, and clearing a bit that is already
          // cleared changes nothing.
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 cleared, so all three keys were present; for {"code":"A"} mask0
    // ends as 0xfffffffe, and name and value fall back to null.
    if (mask0 == 0xfffffff8.toInt()) {
      return ConfigConfigCodeOptionCode(code, name, value)
    } else {
      val localConstructor: Constructor<ConfigConfigCodeOptionCode> =
          this.constructorRef ?:
          ConfigConfigCodeOptionCode::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      return localConstructor.newInstance(code, name, value, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConfigConfigCodeOptionCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ConfigConfigCodeOptionCode").append(')') }
}

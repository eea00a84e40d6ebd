/*
 * Converts ConfigConfigCode to and from a JSON object with one key, optionCode, whose value is
 * handed to the adapter Moshi supplies for ConfigConfigCodeOptionCode. fromJson records in a
 * bitmask whether the JSON contained that key. It then builds the object through either the plain
 * constructor or Kotlin's default-argument constructor, which is looked up once by reflection and
 * cached. toJson always writes the optionCode key.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ConfigConfigCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigConfigCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("optionCode")

  private val nullableConfigConfigCodeOptionCodeAdapter:
      JsonAdapter<ConfigConfigCodeOptionCode?> = moshi.adapter(ConfigConfigCodeOptionCode::class.java,
      emptySet(), "optionCode")

  /**
   * Cached default-argument constructor; concurrent first calls may each look it up, and the last
   * one stored is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ConfigConfigCode>? = null

  override fun fromJson(reader: JsonReader): ConfigConfigCode {
    var optionCode: ConfigConfigCodeOptionCode? = null
    // Every bit starts set, meaning use that parameter's default; bit 0 is cleared once optionCode
    // is read, even when its JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          optionCode = nullableConfigConfigCodeOptionCodeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 can change, so this holds only when optionCode appeared; for {} mask0 stays -1
    // and the default path runs.
    if (mask0 == 0xfffffffe.toInt()) {
      return ConfigConfigCode(optionCode)
    } else {
      val localConstructor: Constructor<ConfigConfigCode> = this.constructorRef ?:
          ConfigConfigCode::class.java.getDeclaredConstructor(ConfigConfigCodeOptionCode::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      return localConstructor.newInstance(optionCode, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConfigConfigCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optionCode")
    nullableConfigConfigCodeOptionCodeAdapter.toJson(writer, value_.optionCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ConfigConfigCode").append(')') }
}

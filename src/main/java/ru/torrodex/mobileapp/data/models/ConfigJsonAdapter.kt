/*
 * Converts Config to and from a JSON object holding one key, configCode. The object under that key
 * is passed to the adapter Moshi supplies for ConfigConfigCode, and from there down to optionCode.
 * Reading follows the same pattern as the nested adapters: unknown keys are skipped and a bitmask
 * notes whether configCode was present. A missing key routes construction through Config's
 * default-argument constructor, which is looked up by reflection once and kept in constructorRef.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configCode")

  private val nullableConfigConfigCodeAdapter: JsonAdapter<ConfigConfigCode?> =
      moshi.adapter(ConfigConfigCode::class.java, emptySet(), "configCode")

  @Volatile
  private var constructorRef: Constructor<Config>? = null

  override fun fromJson(reader: JsonReader): Config {
    var configCode: ConfigConfigCode? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          configCode = nullableConfigConfigCodeAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffffe.toInt()) {
      return Config(configCode)
    } else {
      val localConstructor: Constructor<Config> = this.constructorRef ?:
          Config::class.java.getDeclaredConstructor(ConfigConfigCode::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot; mask0 is -1 here, so configCode
      // takes Config's own default.
      return localConstructor.newInstance(configCode, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Config?) {
    // A null Config cannot be written directly; callers that need nulls must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configCode")
    nullableConfigConfigCodeAdapter.toJson(writer, value_.configCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Config").append(')') }
}

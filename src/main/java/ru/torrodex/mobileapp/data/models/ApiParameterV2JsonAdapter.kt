/*
 * Reads and writes ApiParameterV2 as a JSON object with type, code and value keys, where value is
 * an object of string values. fromJson tracks in a bit mask which keys appeared. It calls the
 * primary constructor only when all three did, and otherwise calls a constructor found by
 * reflection that gives each missing property its null default. toJson writes the three names in a
 * fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiParameterV2JsonAdapter(moshi: Moshi) : JsonAdapter<ApiParameterV2>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "code", "value")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Requested as a parameterized Map<String, String> type, so Moshi supplies an adapter for a
     * string-keyed object with string values.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java
            ), emptySet(), "value"
        )

    @Volatile
    private var constructorRef: Constructor<ApiParameterV2>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiParameterV2)"
    }

    override fun fromJson(reader: JsonReader): ApiParameterV2 {
        var type: String? = null
        var code: String? = null
        var value: Map<String, String>? = null
        // Bits 0, 1 and 2 stand for type, code and value. An explicit JSON null still clears its
        // bit, which yields the same null as the default.
        var index = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    index = index and 0x1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    index = index and 0x2.inv()
                }
                2 -> {
                    value = nullableMapOfStringStringAdapter.fromJson(reader)
                    index = index and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A still-set bit marks a property absent from the JSON, which then takes its default value
        return if (index == -0x8) {
            ApiParameterV2(type, code, value)
        } else {
            // Example: {"type":"query","value":{}} clears bits 0 and 2, leaving -6 with bit 1 set,
            // so this branch runs and code takes its default of null.
            val localConstructor: Constructor<ApiParameterV2> = this.constructorRef ?:
                ApiParameterV2::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(type, code, value, index, null)
        }
    }

    override fun toJson(writer: JsonWriter, v: ApiParameterV2?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written even for a null property; whether that pair appears depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, v.type)
        writer.name("code")
        nullableStringAdapter.toJson(writer, v.code)
        writer.name("value")
        nullableMapOfStringStringAdapter.toJson(writer, v.value)
        writer.endObject()
    }
}

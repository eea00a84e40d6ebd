/*
 * Reads and writes ApiParameter objects as JSON objects with the keys type, code and value,
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson clears
 * one bit of a mask for each known key it meets. It then calls the plain three-argument
 * constructor when all three keys came in, or a constructor found by reflection that also takes
 * the mask when any key was absent. toJson writes the three names in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiParameterJsonAdapter(moshi: Moshi) : JsonAdapter<ApiParameter>() {

    /**
     * The order of names here fixes what selectName returns: 0 for type, 1 for code and 2 for
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "code", "value")
    private val nullableTypeAdapter: JsonAdapter<ApiParameter.Type?> =
        moshi.adapter(ApiParameter.Type::class.java, emptySet(), "type")
    /**
     * Shared by the code and value keys; the name passed in is only used in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<ApiParameter>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiParameter)"
    }

    override fun fromJson(reader: JsonReader): ApiParameter {
        var type: ApiParameter.Type? = null
        var code: String? = null
        var value: String? = null
        // Starts with all bits set, and bits 0, 1 and 2 stand for type, code and value. A key
        // present in the JSON clears its bit even when its value is null.
        var index = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    index = index and 0x1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    index = index and 0x2.inv()
                }
                2 -> {
                    value = nullableStringAdapter.fromJson(reader)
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
            ApiParameter(type, code, value)
        } else {
            // Example: JSON holding only code leaves index at -1 with bit 1 cleared, which is -3,
            // so bits 0 and 2 stay set and this branch runs.
            val localConstructor: Constructor<ApiParameter> = this.constructorRef ?:
                ApiParameter::class.java.getDeclaredConstructor(
                    ApiParameter.Type::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and the constructor ignores the passed
            // arguments whose bits are still set.
            localConstructor.newInstance(type, code, value, index, null)
        }
    }

    override fun toJson(writer: JsonWriter, v: ApiParameter?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written even when its property is null; whether that pair then appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        nullableTypeAdapter.toJson(writer, v.type)
        writer.name("code")
        nullableStringAdapter.toJson(writer, v.code)
        writer.name("value")
        nullableStringAdapter.toJson(writer, v.value)
        writer.endObject()
    }
}

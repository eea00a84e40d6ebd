/*
 * Reads and writes ApiParameterV2Value as a JSON object with a single paramCode key. fromJson
 * clears bit 0 of a mask when the key appears. It then calls the one-argument constructor, or,
 * when the key was absent, a constructor found by reflection that gives paramCode its default.
 * toJson writes the key even when its value is null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiParameterV2ValueJsonAdapter(moshi: Moshi) : JsonAdapter<ApiParameterV2Value>() {

    /**
     * Holds one name, so selectName returns 0 for paramCode and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paramCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paramCode")

    @Volatile
    private var constructorRef: Constructor<ApiParameterV2Value>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiParameterV2Value)"
    }

    override fun fromJson(reader: JsonReader): ApiParameterV2Value {
        // Only bit 0 is used: it ends at -2 when paramCode appeared, even with a null value, and
        // stays at -1 when the key is absent.
        var index = -1
        var localParamCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localParamCode = nullableStringAdapter.fromJson(reader)
                    index = index and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A still-set bit marks a property absent from the JSON, which then takes its default value
        return if (index == -0x2) {
            ApiParameterV2Value(localParamCode)
        } else {
            // Reached only with index -1, so the constructor ignores the passed null and uses the
            // default for paramCode.
            val localConstructor: Constructor<ApiParameterV2Value> = this.constructorRef ?:
                ApiParameterV2Value::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(localParamCode, index, null)
        }
    }

    override fun toJson(writer: JsonWriter, v: ApiParameterV2Value?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null paramCode pair actually appears depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("paramCode")
        nullableStringAdapter.toJson(writer, v.paramCode)
        writer.endObject()
    }
}

/*
 * Reads and writes PickupsInfoMetaServices as a JSON object with name, code and disabled keys;
 * both string fields share one nullable string adapter, and disabled uses a nullable Boolean
 * adapter. fromJson clears one mask bit per key it reads and ignores unknown keys. It then calls
 * the plain constructor when all three keys were present, or else a cached reflective constructor
 * that receives the mask so missing fields get their defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PickupsInfoMetaServicesJsonAdapter(moshi: Moshi) : JsonAdapter<PickupsInfoMetaServices>() {
    @Volatile
    private var constructorRef: Constructor<PickupsInfoMetaServices>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "disabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, setOf(), "disabled")

    override fun fromJson(reader: JsonReader): PickupsInfoMetaServices {
        // Each cleared bit marks a property read from JSON; unread ones take constructor defaults
        var mask = -1
        var name: String? = null
        var code: String? = null
        var disabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a key not listed there,
            // and both the name and the value of such a key are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here still clears the bit below, so the field is set to null
                    // explicitly rather than left to its default.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    disabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -8) {
            return PickupsInfoMetaServices(
                name = name,
                code = code,
                disabled = disabled
            )
        }
        val localConstructor: Constructor<PickupsInfoMetaServices> = this.constructorRef
            ?: PickupsInfoMetaServices::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(name, code, disabled, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PickupsInfoMetaServices?) {
        // A null value throws; callers writing nullable values need the nullSafe wrapper named in
        // the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in name, code, disabled order; whether null values appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value.disabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PickupsInfoMetaServices)"
}

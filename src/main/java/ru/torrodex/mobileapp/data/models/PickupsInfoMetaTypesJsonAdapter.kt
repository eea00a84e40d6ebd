/*
 * Maps PickupsInfoMetaTypes to and from a JSON object keyed name, code and disabled, with one
 * shared nullable string adapter for the two text fields and a nullable Boolean adapter for the
 * flag. Reading accepts keys in any order, drops unknown ones, and records each key seen by
 * clearing a bit. If any bit is still set at the end, it falls back to a cached reflective
 * constructor that takes the mask, so omitted fields receive their defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PickupsInfoMetaTypesJsonAdapter(moshi: Moshi) : JsonAdapter<PickupsInfoMetaTypes>() {
    @Volatile
    private var constructorRef: Constructor<PickupsInfoMetaTypes>? = null

    /**
     * Positions here must match the when branches in fromJson: name is 0 and bit 1, code is 1 and
     * bit 2, disabled is 2 and bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "disabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, setOf(), "disabled")

    override fun fromJson(reader: JsonReader): PickupsInfoMetaTypes {
        // Each cleared bit marks a property read from JSON; unread ones take constructor defaults
        var mask = -1
        var name: String? = null
        var code: String? = null
        var disabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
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
            return PickupsInfoMetaTypes(
                name = name,
                code = code,
                disabled = disabled
            )
        }
        // The lookup result is stored in constructorRef, so reflection repeats only until one call
        // has cached it. The arguments are the three values, the mask, and null for the marker
        // parameter.
        val localConstructor: Constructor<PickupsInfoMetaTypes> = this.constructorRef
            ?: PickupsInfoMetaTypes::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(name, code, disabled, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PickupsInfoMetaTypes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written in a fixed order; a null value throws above instead of producing a
        // JSON null.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value.disabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PickupsInfoMetaTypes)"
}

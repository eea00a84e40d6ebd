/*
 * Converts a JSON object to an ACLRolesItem and back. fromJson matches keys by their index in
 * options and clears one bit of a mask for each key it reads. When the object ends, the mask
 * decides between the plain constructor and a defaults constructor found by reflection and cached.
 * toJson writes code and then name through the shared string adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON адаптер, для [ACLRolesItem].
 */
@Suppress("unused")
class ACLRolesItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ACLRolesItem>() {

    /**
     * Holds the defaults constructor after its first lookup. Volatile makes the cached value
     * visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ACLRolesItem>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ACLRolesItem {
        var code: String? = null
        var name: String? = null
        // All bits start set. Bit 0 is cleared when code is read and bit 1 when name is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 clear, meaning both keys appeared. If only code was read,
        // the mask is 0xfffffffe and the else branch runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            ACLRolesItem(
                code = code,
                name = name

            )
        } else {
            // The synthetic constructor takes both values, then the int mask and a marker
            // argument. Each set bit makes it use the property's declared default, which is null,
            // instead of the passed value.
            val localConstructor: Constructor<ACLRolesItem> =
                this.constructorRef ?: ACLRolesItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                code,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ACLRolesItem?) {
        if (value == null) {
            // Null top-level values are rejected; wrapping the adapter with nullSafe handles them
            // before this point.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ACLRolesItem").append(')')
    }
}

/*
 * Converts SuggestionItem to and from JSON objects for Moshi. fromJson matches each key against a
 * fixed options table, reads known values through one shared nullable-string adapter and records
 * in a bitmask which keys appeared. That mask chooses between the plain constructor and a cached
 * constructor that fills in defaults. toJson writes the four keys back in a fixed order.
 */
package ru.torrodex.mobileapp.data.dto.suggestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SuggestionItem>() {
    /**
     * Key order sets selectName's result: 0 name, 1 value, 2 guid, 3 postalCode; an unknown key
     * gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "value", "guid", "postalCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    @Volatile
    private var constructorRef: Constructor<SuggestionItem>? = null

    override fun fromJson(reader: JsonReader): SuggestionItem {
        // Starts with all bits set; each key found clears its own bit, so a bit still set means
        // that parameter takes its default.
        var mask = -1

        var name: String? = null
        var value: String? = null
        var guid: String? = null
        var postalCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    // -2 is ~1 and clears bit 0; -3, -5 and -9 below clear bits 1, 2 and 3. An
                    // explicit JSON null still clears the bit.
                    mask = mask and -2
                }

                1 -> {
                    value = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }

                2 -> {
                    guid = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -5
                }

                3 -> {
                    postalCode = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -9
                }

                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are discarded, so extra fields in the input do
                    // not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check if all parameters are default value
        return if (mask == -0x10) {
            // Reached only when all four keys were read: -1 with bits 0 to 3 cleared equals -16,
            // so no defaults are needed.
            @Suppress("UNCHECKED_CAST")
            SuggestionItem(
                name = name,
                value = value,
                guid = guid,
                postalCode = postalCode,
            )
        } else {
            // Otherwise the synthetic Kotlin defaults constructor is looked up once and cached.
            // For example, JSON with only name gives mask -2, so value, guid and postalCode take
            // their defaults.
            val localConstructor = this.constructorRef
                ?: SuggestionItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                name,
                value,
                guid,
                postalCode,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SuggestionItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in options order, each value going through the shared nullable
        // adapter.
        writer.beginObject()
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("value")
        this.nullableStringAdapter.toJson(writer, value_.value)
        writer.name("guid")
        this.nullableStringAdapter.toJson(writer, value_.guid)
        writer.name("postalCode")
        this.nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionItem)"
}

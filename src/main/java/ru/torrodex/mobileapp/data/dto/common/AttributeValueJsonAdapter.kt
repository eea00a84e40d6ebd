/*
 * Reads and writes AttributeValue JSON. fromJson matches keys against a fixed options table,
 * decodes each known key with one shared nullable-string adapter, skips unknown keys and records
 * which of the five properties appeared in an int bitmask. If all five appear it calls the primary
 * constructor; otherwise it calls the cached default-arguments constructor, so missing properties
 * get their declared defaults. toJson writes all five names in declaration order.
 */
package ru.torrodex.mobileapp.data.dto.common

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util

class AttributeValueJsonAdapter(moshi: Moshi) : JsonAdapter<AttributeValue>() {
    /**
     * selectName returns indexes into this list, so its order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "description", "value", "icon", "color"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; if two threads
     * race, the constructor is just looked up twice.
     */
    @Volatile
    private var constructorRef: Constructor<AttributeValue>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AttributeValue)"
    }

    override fun fromJson(reader: JsonReader): AttributeValue {
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var i = -1
        var s: String? = null
        var s1: String? = null
        var s2: String? = null
        var s3: String? = null
        var s4: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    s = nullableStringAdapter.fromJson(reader)
                    i = i and 1.inv()
                }
                1 -> {
                    s1 = nullableStringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    s2 = nullableStringAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    s3 = nullableStringAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
                4 -> {
                    s4 = nullableStringAdapter.fromJson(reader)
                    i = i and 16.inv()
                }
            }
        }
        reader.endObject()
        // True only when bits 1, 2, 4, 8 and 16 are all cleared: -1 with those five bits cleared
        // is -32.
        if (i == -32) {
            return AttributeValue(s, s1, s2, s3, s4)
        } else {
            // Example: if only name and color are present, i = -1 & ~1 & ~16 = -18, so the bits
            // for description, value and icon stay set and those three take their defaults.
            val constructor: Constructor<AttributeValue> = constructorRef ?: AttributeValue::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            return constructor.newInstance(s, s1, s2, s3, s4, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AttributeValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}

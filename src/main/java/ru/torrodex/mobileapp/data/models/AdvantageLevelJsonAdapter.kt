/*
 * Converts AdvantageLevel to and from a JSON object with the keys min, max and current, reading
 * and writing all three through one shared nullable Int adapter. fromJson records in a bitmask
 * which keys appeared. It then calls the plain constructor, or the cached default-arguments
 * constructor when any key was missing. toJson writes the three keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class is auto generated
 *
 */
class AdvantageLevelJsonAdapter(moshi: Moshi) : JsonAdapter<AdvantageLevel>() {
    private val options: Options = Options.of("min", "max", "current")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
                Int::class.javaObjectType, emptySet(),
                "min"
            )

    @Volatile
    private var constructorRef: Constructor<AdvantageLevel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AdvantageLevel").append(')')
    }

    override fun fromJson(reader: JsonReader): AdvantageLevel {
        var min: Int? = null
        var max: Int? = null
        var current: Int? = null
        // Every bit starts set, and reading min, max or current clears bit 0, 1 or 2. An explicit
        // JSON null still clears its bit, so it overrides the default, while a missing key keeps
        // it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    min = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    max = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    current = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, which means all three keys were read. With only min
        // present, mask0 is -2, so max and current take their defaults.
        if (mask0 == -8) {
            return AdvantageLevel(min, max, current)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                AdvantageLevel::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Integer::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                min,
                max,
                current,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws. A null property is handed to the Int adapter, which writes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AdvantageLevel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("min")
        nullableIntAdapter.toJson(writer, value.min)

        writer.name("max")
        nullableIntAdapter.toJson(writer, value.max)

        writer.name("current")
        nullableIntAdapter.toJson(writer, value.current)

        writer.endObject()
    }
}

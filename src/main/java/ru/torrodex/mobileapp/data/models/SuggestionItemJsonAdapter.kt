/*
 * Converts SuggestionItem to and from a JSON object with the keys name, value, guid and
 * postalCode. All four are read and written through one nullable String adapter taken from the
 * Moshi instance. While reading, fromJson records in a bit mask which keys appeared. When all four
 * appeared it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * default-argument constructor, cached in constructorRef, so that missing keys get their declared
 * defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionItemJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionItem>() {

    /** Cached constructor taking the default-value mask, used when some properties were absent. */
    @Volatile
    private var constructorRef: Constructor<SuggestionItem>? = null

    /** The JSON names matched while reading, selected by index. */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "guid", "postalCode")

    /** The adapters used to encode and decode attribute values. */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SuggestionItem {
        // Starts with every bit set, and each matched key clears its own bit: name is bit 0, value
        // bit 1, guid bit 2, postalCode bit 3. A key present with a JSON null still clears its
        // bit, so the explicit null is kept rather than defaulted.
        var mask0 = 0xffffffff.toInt()
        var param0: String? = null
        var param1: String? = null
        var param2: String? = null
        var param3: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other name; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    param0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    param1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    param2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    param3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared. For example, {"name":"A","guid":"x"}
        // leaves the mask at 0xfffffffa, so the else branch runs and value and postalCode take
        // their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return SuggestionItem(param0, param1, param2, param3)
        } else {
            // The synthetic constructor takes the four strings, then the mask, whose set bits mark
            // the parameters to default, then a marker passed as null. The reflective lookup runs
            // only while constructorRef is empty; concurrent first calls just repeat the same
            // lookup.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            SuggestionItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    param0,
                    param1,
                    param2,
                    param3,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SuggestionItem?) {
        // A null value throws instead of writing JSON null; callers needing null output wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under its key in a fixed order; whether null ones appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("guid")
        nullableStringAdapter.toJson(writer, value.guid)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionItem)"
}

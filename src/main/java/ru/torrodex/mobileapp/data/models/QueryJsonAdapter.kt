/*
 * Converts Query to and from JSON, reading keys through a fixed option table and writing all three
 * keys in a set order. fromJson fills local variables and tracks in a bitmask which keys appeared.
 * It then builds the object through the primary constructor when every key was seen. When a key is
 * missing, it uses a reflected constructor that applies the Kotlin defaults. The only shared state
 * is the cached constructor reference, filled the first time it is needed.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QueryJsonAdapter(moshi: Moshi) : JsonAdapter<Query>() {

    /**
     * The key order here fixes the indexes selectName returns: 0 is searchQuery, 1 is
     * transliterated and 2 is corrected.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchQuery",
            "transliterated",
            "corrected")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "searchQuery")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "transliterated")

    @Volatile
    private var constructorRef: Constructor<Query>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Query").append(')')
    }

    override fun fromJson(reader: JsonReader): Query {
        var searchQuery: String? = null
        var transliterated: Boolean? = null
        var corrected: Boolean? = null
        // The mask starts with every bit set, and each key read clears its own bit (1, 2, 4), so a
        // bit still set marks a parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    searchQuery = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    transliterated = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    corrected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // When all three keys were seen, -1 with bits 1, 2 and 4 cleared equals 0xfffffff8, so the
        // plain constructor can take the values as read.
        if (mask0 == 0xfffffff8.toInt()) {
            return Query(searchQuery, transliterated, corrected)
        } else {
            // For example, {"searchQuery":"x"} leaves the mask at 0xfffffffe, so transliterated
            // and corrected become false instead of the null locals, while an explicit
            // "transliterated": null still yields null.
            val localConstructor = constructorRef ?:
                    (Query::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)).also { constructorRef = it }
            return localConstructor.newInstance(searchQuery, transliterated, corrected, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Query?) {
        // A null Query is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchQuery")
        nullableStringAdapter.toJson(writer, value_.searchQuery)
        writer.name("transliterated")
        nullableBooleanAdapter.toJson(writer, value_.transliterated)
        writer.name("corrected")
        nullableBooleanAdapter.toJson(writer, value_.corrected)
        writer.endObject()
    }
}

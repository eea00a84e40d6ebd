/*
 * Moshi adapter that reads and writes DisplayFilterParamAllOf as a JSON object with keys "urlSort"
 * and "values". It delegates each value to an adapter taken from the supplied Moshi instance. It
 * records which keys were seen in a bitmask. When both were seen, it calls the primary
 * constructor. Otherwise it passes the mask to a reflective default-argument constructor, which it
 * looks up once and then reuses.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DisplayFilterParamAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayFilterParamAllOf>() {

    /**
     * The order of these names sets the indexes that selectName returns below: 0 for "urlSort" and
     * 1 for "values".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urlSort", "values")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "urlSort")
    private val nullableListOfDisplayFilterValueAdapter: JsonAdapter<List<DisplayFilterValue>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DisplayFilterValue::class.java), emptySet(), "propertyValues")

    @Volatile
    private var constructorRef: Constructor<DisplayFilterParamAllOf>? = null

    override fun fromJson(reader: JsonReader): DisplayFilterParamAllOf {
        var constructor: Constructor<DisplayFilterParamAllOf>?
        reader.beginObject()
        var integer: Int? = null
        // Each bit marks a property left to its default value; cleared when the property is read
        var i = -1
        var list: List<DisplayFilterValue>? = null
        while (reader.hasNext()) {
            // Unknown keys give -1, and their name and value are skipped, so extra JSON fields are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    integer = nullableIntAdapter.fromJson(reader)
                    i = i and 1.inv()
                }
                1 -> {
                    list = nullableListOfDisplayFilterValueAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
            }
        }
        reader.endObject()
        // The value -4 is -1 with bits 0 and 1 cleared, meaning both keys were present. For
        // example, if only "urlSort" arrives, the mask is -2, so this branch is skipped and bit 1
        // tells the constructor to use the default for propertyValues.
        if (i == -4) {
            return DisplayFilterParamAllOf(integer, list)
        }
        val localConstructor: Constructor<DisplayFilterParamAllOf>? = constructorRef
        if (localConstructor != null) {
            constructor = localConstructor
        } else {
            // This looks up the synthetic constructor taking both properties, the int mask and the
            // marker. The result is cached in constructorRef so later reads skip the reflective
            // lookup.
            constructor = DisplayFilterParamAllOf::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
        }
        // The trailing null fills the marker parameter; Integer.valueOf boxes the mask for the
        // varargs call.
        val instance = constructor!!.newInstance(integer, list, Integer.valueOf(i), null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value: DisplayFilterParamAllOf?) {
        // Null input is rejected rather than written; nullSafe() is the wrapper for nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always passed to the writer, even when their values are null.
        writer.beginObject()
        writer.name("urlSort")
        nullableIntAdapter.toJson(writer, value.urlSort)
        writer.name("values")
        nullableListOfDisplayFilterValueAdapter.toJson(writer, value.propertyValues)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DisplayFilterParamAllOf)"
    }
}

/*
 * Moshi adapter mapping DisplayFilterRangeGroupParam to a JSON object with keys "total",
 * "selected" and "displayed", all handled by one nullable Long adapter. No bitmask or reflection
 * is needed, because the class has no default values.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisplayFilterRangeGroupParamJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayFilterRangeGroupParam>() {

    private val options: JsonReader.Options = JsonReader.Options.of("total", "selected", "displayed")
    /**
     * A single adapter is shared by all three fields because they share the type Long?.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "total")

    /**
     * Any key that is absent keeps its local null, so an empty object yields three null counts.
     */
    override fun fromJson(reader: JsonReader): DisplayFilterRangeGroupParam {
        reader.beginObject()
        var l: Long? = null
        var l2: Long? = null
        var l3: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped rather than rejected.
                    reader.skipValue()
                }
                0 -> l = nullableLongAdapter.fromJson(reader)
                1 -> l2 = nullableLongAdapter.fromJson(reader)
                2 -> l3 = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The primary constructor is always used, since every parameter is passed positionally.
        return DisplayFilterRangeGroupParam(l, l2, l3)
    }

    override fun toJson(writer: JsonWriter, param: DisplayFilterRangeGroupParam?) {
        if (param == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableLongAdapter.toJson(writer, param.total)
        writer.name("selected")
        nullableLongAdapter.toJson(writer, param.selected)
        writer.name("displayed")
        nullableLongAdapter.toJson(writer, param.displayed)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DisplayFilterRangeGroupParam)"
    }
}

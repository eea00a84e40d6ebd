/*
 * Converts ChangeCartItemRequestParams to and from JSON with Moshi. Because quantity is a non-null
 * Int with no default, fromJson needs no bitmask or reflective constructor. A null or absent
 * quantity becomes a Moshi error instead.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

public class ChangeCartItemRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeCartItemRequestParams>() {
    public override fun toString(): String = buildString(61) {
            append("GeneratedJsonAdapter(")
            append("ChangeCartItemRequestParams")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): ChangeCartItemRequestParams {
        // Stays null until "quantity" is read; null after the loop means the key never appeared.
        var _local_0: Int? = null
        reader.beginObject()
        _reader@while (true) {
            if (!reader.hasNext()) {
                break@_reader
            }

            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for quantity throws at once, naming the property and the
                    // reader's path; if the key repeats, the last value wins.
                    _local_0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                }

                else -> {
                }
            }
        }

        reader.endObject()
        return ChangeCartItemRequestParams(
            quantity = _local_0 ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChangeCartItemRequestParams?): Unit {
        if (value_ == null) {
            Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quantity")
        intAdapter.toJson(writer, value_!!.quantity)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("quantity")
    /**
     * A non-null Int adapter, so toJson writes quantity as a plain number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "quantity")
}

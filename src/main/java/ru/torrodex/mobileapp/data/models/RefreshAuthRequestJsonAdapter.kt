/*
 * Reads and writes RefreshAuthRequest JSON, in which refreshToken is required and must not be
 * null. The property has no default, so no bitmask or reflected constructor is needed. fromJson
 * checks for null as each value is read and checks presence after the loop.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshAuthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshAuthRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "refreshToken")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RefreshAuthRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RefreshAuthRequest {
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated refreshToken key replaces the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, before the loop ends.
                    refreshToken = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the local is still null, so missingProperty is thrown
        // instead.
        return RefreshAuthRequest(
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refreshToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshAuthRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}

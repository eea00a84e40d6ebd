/*
 * Converts CheckAuthRequest to and from a one-key JSON object holding the required token string.
 * fromJson ignores any other keys. It throws a JsonDataException right away if token is null, and
 * after the closing brace if token never appeared. toJson writes the token key and nothing else.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CheckAuthRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckAuthRequest>() {
    /**
     * With only one name, selectName yields 0 for token and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    public override fun fromJson(reader: JsonReader): CheckAuthRequest {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    token = stringAdapter.fromJson(reader) ?: throw
                            unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With input {"token":"a","x":1} the x pair is skipped and the result holds token a; with
        // {} this line throws.
        return CheckAuthRequest(
            token = token ?: throw missingProperty("token", "token", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CheckAuthRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CheckAuthRequest").append(')')
    }
}

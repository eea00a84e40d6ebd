/*
 * Converts ChangeLoginParams to and from a JSON object with keys newLogin and smsCode, both
 * required strings. fromJson keeps each matched key in a local, skips unknown keys, and builds the
 * object only after the closing brace. So a key that never appears fails at the end, while an
 * explicit null fails at once, both with a JsonDataException. toJson always writes both keys in a
 * fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ChangeLoginParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeLoginParams>() {
    /**
     * The key order here fixes the indices selectName returns, so it must match the when branches
     * in fromJson: newLogin is 0 and smsCode is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newLogin", "smsCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "newLogin")

    public override fun fromJson(reader: JsonReader): ChangeLoginParams {
        var newLogin: String? = null
        var smsCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    newLogin = stringAdapter.fromJson(reader) ?: throw
                            unexpectedNull("newLogin", "newLogin", reader)
                1 ->
                    smsCode = stringAdapter.fromJson(reader) ?: throw
                            unexpectedNull("smsCode", "smsCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object has been read; if a key repeats, the last value wins
        // because each branch overwrites its local.
        return ChangeLoginParams(
            newLogin = newLogin ?: throw missingProperty("newLogin", "newLogin", reader),
            smsCode = smsCode ?: throw missingProperty("smsCode", "smsCode", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChangeLoginParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newLogin")
        stringAdapter.toJson(writer, value_.newLogin)
        writer.name("smsCode")
        stringAdapter.toJson(writer, value_.smsCode)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChangeLoginParams").append(')')
    }
}

/*
 * Maps ChangePasswordParams to a JSON object with the required string keys oldPassword and
 * newPassword. fromJson stores matched keys in nullable locals, skips unknown ones and constructs
 * only after endObject. It raises a JsonDataException at once for an explicit null and at the end
 * for an absent key. toJson writes both keys in that order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ChangePasswordParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordParams>() {
    /**
     * selectName returns 0 for oldPassword and 1 for newPassword because of this order, matching
     * the when branches below; reordering one without the other swaps the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oldPassword", "newPassword")

    /**
     * One String adapter is shared by both keys because they hold the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "oldPassword")

    public override fun fromJson(reader: JsonReader): ChangePasswordParams {
        var oldPassword: String? = null
        var newPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    oldPassword = stringAdapter.fromJson(reader) ?: throw
                            unexpectedNull("oldPassword", "oldPassword", reader)
                1 ->
                    newPassword = stringAdapter.fromJson(reader) ?: throw
                            unexpectedNull("newPassword", "newPassword", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, since each branch overwrites its local.
        return ChangePasswordParams(
            oldPassword = oldPassword ?: throw missingProperty("oldPassword",
                "oldPassword", reader),
            newPassword = newPassword ?: throw missingProperty("newPassword",
                "newPassword", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChangePasswordParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oldPassword")
        stringAdapter.toJson(writer, value_.oldPassword)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ChangePasswordParams").append(')')
    }
}

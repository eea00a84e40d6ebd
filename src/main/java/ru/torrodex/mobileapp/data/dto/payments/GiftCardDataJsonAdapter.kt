/*
 * Converts GiftCardData to and from JSON with Moshi, using one String adapter for the four
 * required fields. Reading fills nullable locals from the recognised keys and skips the rest. It
 * then demands every field: an explicit null fails immediately at that key, while an absent key
 * fails after the object closes. The transient checkout amount and PIN are neither read nor
 * written, so decoded objects start with their constructor defaults.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class GiftCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "code",
        "number",
        "balance"
    )

    /**
     * A JSON null comes back from this adapter as null and is then rejected by the checks in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(GiftCardData)"

    override fun fromJson(reader: JsonReader): GiftCardData {
        // Locals start as null so the checks after the loop can tell which keys never appeared.
        var id: String? = null
        var code: String? = null
        var number: String? = null
        var balance: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key repeated in the JSON overwrites its earlier value. A null value throws
                    // at once, naming the field and the reader's path.
                    val fromJson = stringAdapter.fromJson(reader)
                    if (fromJson == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    id = fromJson
                }
                1 -> {
                    val fromJson2 = stringAdapter.fromJson(reader)
                    if (fromJson2 == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    code = fromJson2
                }
                2 -> {
                    val fromJson3 = stringAdapter.fromJson(reader)
                    if (fromJson3 == null) {
                        throw Util.unexpectedNull("number", "number", reader)
                    }
                    number = fromJson3
                }
                3 -> {
                    val fromJson4 = stringAdapter.fromJson(reader)
                    if (fromJson4 == null) {
                        throw Util.unexpectedNull("balance", "balance", reader)
                    }
                    balance = fromJson4
                }
                -1 -> {
                    // Unrecognised keys and their values are consumed so the loop can continue
                    // with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in declaration order, so when several keys are missing the error names
        // the first one. For example, if code and balance are both missing, the error reports
        // code.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (number == null) {
            throw Util.missingProperty("number", "number", reader)
        }
        if (balance == null) {
            throw Util.missingProperty("balance", "balance", reader)
        }
        // sumForCheckout and pin take their declared defaults here because JSON never supplies
        // them.
        return GiftCardData(
            id = id,
            code = code,
            number = number,
            balance = balance
        )
    }

    override fun toJson(writer: JsonWriter, data: GiftCardData?) {
        // Null input throws here, which is what lets the !! on the next data access succeed.
        Objects.requireNonNull(
            data,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, data!!.id)
        writer.name("code")
        stringAdapter.toJson(writer, data.code)
        writer.name("number")
        stringAdapter.toJson(writer, data.number)
        writer.name("balance")
        stringAdapter.toJson(writer, data.balance)
        writer.endObject()
    }
}

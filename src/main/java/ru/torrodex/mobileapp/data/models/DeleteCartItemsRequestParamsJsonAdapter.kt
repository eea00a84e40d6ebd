/*
 * Maps DeleteCartItemsRequestParams to and from a JSON object with the single key cartItemsId.
 * Because the property is non-null and has no default, there is no mask. A null value or a missing
 * key aborts reading with an exception.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class DeleteCartItemsRequestParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteCartItemsRequestParams>() {

    private val options = JsonReader.Options.of("cartItemsId")

    private val listOfIntAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet(), "cartItemsId")

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "DeleteCartItemsRequestParams" + ")"

    override fun fromJson(reader: JsonReader): DeleteCartItemsRequestParams {
        var cartItemsId: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this key fails immediately through
                    // Util.unexpectedNull rather than leaving the local unset.
                    cartItemsId = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartItemsId",
                        "cartItemsId", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The local is still null only if the key never appeared, and that case throws
        // Util.missingProperty. An empty array is accepted as an empty list.
        return DeleteCartItemsRequestParams(
            cartItemsId = cartItemsId ?: throw Util.missingProperty("cartItemsId", "cartItemsId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteCartItemsRequestParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " + "nullable " + "values.")
        }
        writer.beginObject()
        writer.name("cartItemsId")
        listOfIntAdapter.toJson(writer, value_.cartItemsId)

        writer.endObject()
    }
}

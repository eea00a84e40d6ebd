/*
 * Reads and writes ReturnEreturnRequest as a JSON object for Moshi. fromJson collects the three
 * known fields and tracks the names present in a bit mask, skipping unknown names. It builds the
 * object directly when all three names appeared, and otherwise goes through the cached defaults
 * constructor. toJson writes the three names in a fixed order and hands the list to an adapter for
 * List<ReturnEreturnRequestShippingList>.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReturnEreturnRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReturnEreturnRequest>() {

    /**
     * Indexes 0 to 2 from selectName match mask bits 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderNumber", "returnId",
            "shippingList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "orderNumber")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * ReturnEreturnRequestShippingList elements rather than for an untyped list.
     */
    private val nullableListOfReturnEreturnRequestShippingListAdapter:
            JsonAdapter<List<ReturnEreturnRequestShippingList>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ReturnEreturnRequestShippingList::class.java), emptySet(), "shippingList")

    @Volatile
    private var constructorRef: Constructor<ReturnEreturnRequest>? = null

    override fun fromJson(reader: JsonReader): ReturnEreturnRequest {
        // Each bit still set in mask0 marks a property absent from the JSON, left to its default value.
        var mask0 = -1
        reader.beginObject()
        var orderNumber: String? = null
        var returnId: String? = null
        var shippingList: List<ReturnEreturnRequestShippingList>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    orderNumber = this.nullableStringAdapter.fromJson(reader)
                    // 1.inv() is -2, which clears bit 0; the next branches clear bits 1 and 2 with
                    // 2.inv() and 4.inv().
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    returnId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    shippingList = this.nullableListOfReturnEreturnRequestShippingListAdapter
                        .fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is 7.inv(), so all three bits are cleared. If only returnId is missing, mask0 ends as
        // -1 and -2 and -5 = -6, bit 1 stays set, and the defaults constructor gives returnId its
        // default of null.
        return if (mask0 == -8) {
            ReturnEreturnRequest(
                    orderNumber = orderNumber,
                    returnId = returnId,
                    shippingList = shippingList
            )
        } else {
            var constructorRef: Constructor<ReturnEreturnRequest>? = this.constructorRef
            if (constructorRef == null) {
                // The erased List class matches the constructor's JVM signature; the int mask and
                // marker parameters belong to the constructor Kotlin generates for default
                // arguments.
                constructorRef = ReturnEreturnRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            constructorRef!!.newInstance(orderNumber, returnId, shippingList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReturnEreturnRequest?): Unit {
        // This throws for a null value, so callers must wrap the adapter with nullSafe() to write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderNumber")
        this.nullableStringAdapter.toJson(writer, value_.orderNumber)
        writer.name("returnId")
        this.nullableStringAdapter.toJson(writer, value_.returnId)
        writer.name("shippingList")
        this.nullableListOfReturnEreturnRequestShippingListAdapter.toJson(writer,
                value_.shippingList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReturnEreturnRequest)"
}

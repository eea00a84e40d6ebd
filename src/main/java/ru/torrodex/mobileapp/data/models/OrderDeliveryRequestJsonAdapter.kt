/*
 * Converts between a JSON object and an OrderDeliveryRequest. fromJson reads the four known keys
 * through one shared nullable String adapter, skips any other key, and clears one mask bit per key
 * it sees. When all four keys appeared it calls the plain constructor; otherwise it calls the
 * default-arguments constructor, found by reflection and cached, so absent properties take their
 * declared defaults. toJson writes the four keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderDeliveryRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDeliveryRequest>() {
    /**
     * selectName returns a key's position in this list, so indexes 0 to 3 must stay aligned with
     * the when branches and with mask bits 0x1, 0x2, 0x4 and 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recipientName",
        "recipientSurname",
        "recipientPhone",
        "comment",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "recipientName",
    )

    @Volatile
    private var constructorRef: Constructor<OrderDeliveryRequest>? = null

    override fun fromJson(reader: JsonReader): OrderDeliveryRequest {
        reader.beginObject()
        var recipientName: String? = null
        var recipientSurname: String? = null
        var recipientPhone: String? = null
        var comment: String? = null
        // Each bit still set marks a property that was absent and must take its default value.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recipientName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    recipientSurname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    recipientPhone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        // ~0xF means bits 0 to 3 are all cleared. Example: JSON holding only recipientName and
        // comment leaves mask = ~0x9, so bits 0x2 and 0x4 stay set and surname and phone take
        // their defaults. A key sent as JSON null still clears its bit, so that property gets null
        // instead of its default.
        if (mask == 0xF.inv()) {
            return OrderDeliveryRequest(recipientName, recipientSurname, recipientPhone, comment)
        }

        val localConstructor = constructorRef ?: OrderDeliveryRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        return localConstructor.newInstance(
            recipientName,
            recipientSurname,
            recipientPhone,
            comment,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        request: OrderDeliveryRequest?,
    ) {
        // Null is refused rather than written; wrapping the adapter with nullSafe() handles null
        // before this method runs.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipientName")
        nullableStringAdapter.toJson(writer, request.recipientName)
        writer.name("recipientSurname")
        nullableStringAdapter.toJson(writer, request.recipientSurname)
        writer.name("recipientPhone")
        nullableStringAdapter.toJson(writer, request.recipientPhone)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, request.comment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderDeliveryRequest)"
}

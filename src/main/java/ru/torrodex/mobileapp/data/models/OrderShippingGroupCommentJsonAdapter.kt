/*
 * Reads and writes OrderShippingGroupComment with Moshi, using the same scheme as
 * OrderPaymentJsonAdapter. fromJson records which of the two keys appeared in a bitmask. It calls
 * the primary constructor when both appeared; otherwise it uses the reflected defaults constructor
 * cached in constructorRef. toJson writes both keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderShippingGroupCommentJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderShippingGroupComment>() {
    /**
     * Filled the first time an object lacks a key; volatile so the cached value is visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<OrderShippingGroupComment>? = null

    /**
     * selectName returns 0 for comment and 1 for uid, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment",
        "uid",
    )

    /**
     * Shared by both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "comment",
    )

    override fun fromJson(reader: JsonReader): OrderShippingGroupComment {
        // 0x1 marks comment and 0x2 marks uid; -1 starts with both unread.
        var mask = -1
        var comment: String? = null
        var uid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the whole value, nested content included, so the next key can be read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present: call the constructor directly.
        if (mask == -4) {
            // -4 is -1 with bits 0x1 and 0x2 cleared.
            return OrderShippingGroupComment(
                comment = comment,
                uid = uid,
            )
        }
        // Otherwise use the synthetic defaults constructor so missing fields get their defaults.
        val localConstructor: Constructor<OrderShippingGroupComment> = this.constructorRef
            ?: OrderShippingGroupComment::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // With only uid read, the mask is -1 & ~0x2 = -3, so the set bit 0x1 makes comment take
        // its null default. The final null fills the marker parameter.
        return localConstructor.newInstance(
            comment,
            uid,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderShippingGroupComment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // As in OrderPaymentJsonAdapter, the writer's serializeNulls setting decides whether null
        // fields appear.
        writer.beginObject()
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value.uid)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderShippingGroupComment)"
}

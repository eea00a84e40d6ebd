/*
 * Converts ReturnAllOf to and from a JSON object with Moshi. The constructor fetches one delegate
 * adapter per value type. fromJson matches each name against the options table, passes the value
 * to the matching delegate and clears that property's bit in a mask. It then builds the object
 * with the plain constructor, or through Kotlin's default-arguments constructor, found by
 * reflection and cached, when some property was absent. toJson writes the twelve properties back
 * in declaration order through the same delegates.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class ReturnAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnAllOf>() {
    /**
     * The position of each name fixes the index selectName returns below, and index n is tied to
     * mask bit n; reordering this list alone would mislabel properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("returnId",
            "statusEReturn", "returnTrackNumber", "date", "sum", "paymentType", "userId", "status",
            "orderId", "atolRefundBill", "statusHistory", "refundProducts")

    /**
     * One String adapter serves all eight string properties; the last argument only names a
     * property in Moshi's error reporting.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "returnId")

    /**
     * Moshi has no built-in OffsetDateTime adapter, so the Moshi passed in must have one
     * registered, or this lookup throws and the adapter cannot be built.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

    /**
     * javaObjectType asks for boxed java.lang.Float, whose standard adapter lets JSON null through
     * as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
            "sum")

    private val nullableListOfReturnStatusItemAdapter:
            JsonAdapter<List<ReturnStatusItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ReturnStatusItem::class.java), emptySet(), "statusHistory")

    private val nullableListOfReturnAllOfRefundProductsAdapter: JsonAdapter<List<ReturnAllOfRefundProducts>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReturnAllOfRefundProducts::class.java),
                    emptySet(), "refundProducts")

    /**
     * Cache for the reflective constructor; volatile so a value stored by one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReturnAllOf>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReturnAllOf)"

    override fun fromJson(reader: JsonReader): ReturnAllOf? {
        var localConstructorRef: Constructor<ReturnAllOf>? = constructorRef
        var returnId: String? = null
        var statusEReturn: String? = null
        var returnTrackNumber: String? = null
        var date: OffsetDateTime? = null
        var sum: Float? = null
        var paymentType: String? = null
        var userId: String? = null
        var status: String? = null
        var orderId: String? = null
        var atolRefundBill: String? = null
        var statusHistory: List<ReturnStatusItem>? = null
        var refundProducts: List<ReturnAllOfRefundProducts>? = null
        var localConstructor = localConstructorRef
        // Starts with all 32 bits set; names 0 to 11 each clear their own bit, so the low 12 bits
        // record which properties were absent. Example: JSON with only returnId and sum leaves
        // 0xffffffee.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read both times and the later value wins; an explicit
            // JSON null still clears the bit and stores null.
            when (reader.selectName(options)) {
                0 -> {
                    returnId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    statusEReturn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    returnTrackNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    date = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    sum = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    paymentType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    atolRefundBill = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    statusHistory = nullableListOfReturnStatusItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    refundProducts = nullableListOfReturnAllOfRefundProductsAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // selectName returned -1 for an unknown name without consuming it, so the name
                    // and then its value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in the mask mark properties missing from the JSON; those get their defaults.
        if (mask == 0xfffff000.toInt()) {
            // Bits 0 to 11 are all cleared, so every property was present and the plain
            // constructor applies.
            return ReturnAllOf(returnId, statusEReturn, returnTrackNumber, date, sum, paymentType, userId, status,
                    orderId, atolRefundBill, statusHistory, refundProducts)
        } else {
            if (localConstructor == null) {
                // Matches the constructor Kotlin emits for default arguments: the twelve property
                // types, an Int bitmask of parameters to default, and a DefaultConstructorMarker;
                // Float must be the boxed type and List is erased, or the lookup throws
                // NoSuchMethodException.
                localConstructor = ReturnAllOf::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, OffsetDateTime::class.java,
                        Float::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            // Each bit still set makes the constructor use that property's declared default, null
            // throughout here; the marker argument is always null.
            return localConstructor!!.newInstance(returnId, statusEReturn, returnTrackNumber, date, sum, paymentType,
                    userId, status, orderId, atolRefundBill, statusHistory, refundProducts, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReturnAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is emitted even when its property is null; whether such a null pair reaches
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("returnId")
        this.nullableStringAdapter.toJson(writer, value.returnId)
        writer.name("statusEReturn")
        this.nullableStringAdapter.toJson(writer, value.statusEReturn)
        writer.name("returnTrackNumber")
        this.nullableStringAdapter.toJson(writer, value.returnTrackNumber)
        writer.name("date")
        this.nullableOffsetDateTimeAdapter.toJson(writer, value.date)
        writer.name("sum")
        this.nullableFloatAdapter.toJson(writer, value.sum)
        writer.name("paymentType")
        this.nullableStringAdapter.toJson(writer, value.paymentType)
        writer.name("userId")
        this.nullableStringAdapter.toJson(writer, value.userId)
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value.status)
        writer.name("orderId")
        this.nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("atolRefundBill")
        this.nullableStringAdapter.toJson(writer, value.atolRefundBill)
        writer.name("statusHistory")
        this.nullableListOfReturnStatusItemAdapter.toJson(writer, value.statusHistory)
        writer.name("refundProducts")
        this.nullableListOfReturnAllOfRefundProductsAdapter.toJson(writer, value.refundProducts)
        writer.endObject()
    }
}

/*
 * Converts Return objects to and from JSON objects for Moshi, mapping 19 JSON names to the 19
 * constructor arguments of Return. Reading matches each name against a prebuilt options table,
 * decodes the value with one of four delegate adapters obtained from Moshi at construction, and
 * records in a bit mask which properties appeared. When every property appeared, Return is built
 * with its normal constructor; otherwise the Kotlin default-argument constructor is found by
 * reflection, cached in a shared field, and called with the mask so missing properties take their
 * defaults. Writing emits all 19 names in the same fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ReturnJsonAdapter(moshi: Moshi) : JsonAdapter<Return>() {

    /**
     * Lazily filled cache of the reflective default-argument constructor; it is volatile so that a
     * constructor stored by one thread is visible to other threads, and a race only means the
     * lookup runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<Return>? = null

    /**
     * The index of each name here is the number selectName returns and fromJson's when branches
     * match. It also picks the mask bit that property owns: index n clears bit 1 shl n. Names must
     * not be reordered or inserted without renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "returnId",
        "statusEReturn",
        "returnTrackNumber",
        "date",
        "sum",
        "paymentType",
        "userId",
        "status",
        "orderId",
        "atolRefundBill",
        "statusHistory",
        "refundProducts",
        "type",
        "shipmentId",
        "bik",
        "bankName",
        "billNumber",
        "billOwnerName",
        "pointOfReturn"
    )

    /**
     * One String adapter is shared by every string property, and its type is nullable so a decoded
     * value may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "returnId")

    /**
     * The boxed Float type is requested so the adapter can carry a null sum, which a primitive
     * float could not hold.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "sum")

    /**
     * Types.newParameterizedType builds the runtime type List<ReturnStatusItem>, so Moshi supplies
     * a list adapter that decodes each element with the adapter it resolves for ReturnStatusItem.
     */
    private val nullableListOfReturnStatusItemAdapter: JsonAdapter<List<ReturnStatusItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReturnStatusItem::class.java),
            emptySet(),
            "statusHistory"
        )

    /**
     * Built the same way as the status history adapter, for the refund product list.
     */
    private val nullableListOfReturnRequestRefundProductItemAdapter: JsonAdapter<List<ReturnRequestRefundProductItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReturnRequestRefundProductItem::class.java),
            emptySet(),
            "refundProducts"
        )

    /**
     * Reads one JSON object. The locals start as null and are assigned only when their name is
     * seen, so if a name repeats, the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): Return = with(reader) {
        beginObject()
        var returnId: String? = null
        var statusEReturn: String? = null
        var returnTrackNumber: String? = null
        var date: String? = null
        var sum: Float? = null
        var paymentType: String? = null
        var userId: String? = null
        var status: String? = null
        var orderId: String? = null
        var atolRefundBill: String? = null
        var statusHistory: List<ReturnStatusItem>? = null
        var refundProducts: List<ReturnRequestRefundProductItem>? = null
        var type: String? = null
        var shipmentId: String? = null
        var bik: String? = null
        var bankName: String? = null
        var billNumber: String? = null
        var billOwnerName: String? = null
        var pointOfReturn: String? = null

        // A bit still set marks a property missing from the JSON, so its default value is used.
        var mask = -1
        // The mask starts at -1, with all 32 bits set. Each recognized name clears its own bit
        // even when its value is JSON null, so an explicit null overrides the default while an
        // absent name keeps it.
        while (hasNext()) {
            // selectName consumes a matching name and returns its options index. For any other
            // name it returns -1 without consuming it, which is why the -1 branch calls skipName
            // before skipValue.
            when (selectName(options)) {
                0 -> {
                    returnId = nullableStringAdapter.fromJson(this)
                    // 0x1.inv() has every bit set except bit 0, so the and clears only this
                    // property's bit; each later branch clears bit n for index n.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    statusEReturn = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    returnTrackNumber = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    date = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    sum = nullableFloatAdapter.fromJson(this)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    paymentType = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    userId = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    status = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    orderId = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    atolRefundBill = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    statusHistory = nullableListOfReturnStatusItemAdapter.fromJson(this)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    refundProducts = nullableListOfReturnRequestRefundProductItemAdapter.fromJson(this)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    type = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    shipmentId = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    bik = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    bankName = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    billNumber = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    billOwnerName = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    pointOfReturn = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x40000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfff80000 is the mask with exactly the 19 low bits cleared, meaning every property was
        // present. For example, JSON holding only returnId and sum leaves the mask at 0xffffffee,
        // so the reflective path below runs with defaults for the other 17.
        if (mask == 0xfff80000.toInt()) {
            return Return(
                returnId,
                statusEReturn,
                returnTrackNumber,
                date,
                sum,
                paymentType,
                userId,
                status,
                orderId,
                atolRefundBill,
                statusHistory,
                refundProducts,
                type,
                shipmentId,
                bik,
                bankName,
                billNumber,
                billOwnerName,
                pointOfReturn
            )
        } else {
            // Kotlin's synthetic default-argument constructor takes the 19 values, then the int
            // mask, then a DefaultConstructorMarker. The parameter types listed must be the erased
            // ones (boxed Float, raw List), or getDeclaredConstructor throws
            // NoSuchMethodException. The first lookup is stored in constructorRef and reused
            // afterwards.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Return> = constructorRef ?: Return::class.java.getDeclaredConstructor(
                String::class.java,     // 1
                String::class.java,     // 2
                String::class.java,     // 3
                String::class.java,     // 4
                Float::class.javaObjectType, // 5
                String::class.java,     // 6
                String::class.java,     // 7
                String::class.java,     // 8
                String::class.java,     // 9
                String::class.java,     // 10
                List::class.java,       // 11
                List::class.java,       // 12
                String::class.java,     // 13
                String::class.java,     // 14
                String::class.java,     // 15
                String::class.java,     // 16
                String::class.java,     // 17
                String::class.java,     // 18
                String::class.java,     // 19
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this@ReturnJsonAdapter.constructorRef = it }
            // Missing properties are passed as the null placeholders from above. For every bit
            // still set in mask, the constructor ignores that argument and evaluates the
            // parameter's default instead; the marker is passed as null.
            return localConstructor.newInstance(
                returnId,
                statusEReturn,
                returnTrackNumber,
                date,
                sum,
                paymentType,
                userId,
                status,
                orderId,
                atolRefundBill,
                statusHistory,
                refundProducts,
                type,
                shipmentId,
                bik,
                bankName,
                billNumber,
                billOwnerName,
                pointOfReturn,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON name, in options order. A null property goes to its
     * adapter like any other value, and the writer's serializeNulls setting decides whether that
     * pair appears in the output.
     */
    override fun toJson(writer: JsonWriter, value: Return?) {
        // A null Return is rejected here; wrapping the adapter with nullSafe() handles null before
        // this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("returnId")
        nullableStringAdapter.toJson(writer, value.returnId)
        writer.name("statusEReturn")
        nullableStringAdapter.toJson(writer, value.statusEReturn)
        writer.name("returnTrackNumber")
        nullableStringAdapter.toJson(writer, value.returnTrackNumber)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("sum")
        nullableFloatAdapter.toJson(writer, value.sum)
        writer.name("paymentType")
        nullableStringAdapter.toJson(writer, value.paymentType)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("atolRefundBill")
        nullableStringAdapter.toJson(writer, value.atolRefundBill)
        writer.name("statusHistory")
        nullableListOfReturnStatusItemAdapter.toJson(writer, value.statusHistory)
        writer.name("refundProducts")
        nullableListOfReturnRequestRefundProductItemAdapter.toJson(writer, value.refundProducts)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("shipmentId")
        nullableStringAdapter.toJson(writer, value.shipmentId)
        writer.name("bik")
        nullableStringAdapter.toJson(writer, value.bik)
        writer.name("bankName")
        nullableStringAdapter.toJson(writer, value.bankName)
        writer.name("billNumber")
        nullableStringAdapter.toJson(writer, value.billNumber)
        writer.name("billOwnerName")
        nullableStringAdapter.toJson(writer, value.billOwnerName)
        writer.name("pointOfReturn")
        nullableStringAdapter.toJson(writer, value.pointOfReturn)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(Return) as this adapter's printed name.
     */
    override fun toString(): String = StringBuilder(27).run {
        append("GeneratedJsonAdapter(").append("Return").append(')')
        toString()
    }
}

/*
 * Converts ReturnRequest to and from JSON with Moshi, one field at a time. fromJson walks the
 * object once and sends each known key through one of three delegate adapters. It records in a bit
 * mask which of the 13 properties appeared, then calls either the primary constructor or, when
 * some were absent, the Kotlin defaults constructor so that declared defaults apply. toJson writes
 * every property back in declaration order. The cached constructor is the only state kept between
 * calls.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ReturnRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnRequest>() {

    /**
     * The key order fixes the index that selectName returns in fromJson, so index i is the i-th
     * key here and owns bit i of the mask. Reordering this list means changing the when branches
     * and the bit constants too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "oldOms",
        "userId",
        "orderId",
        "status",
        "type",
        "shipmentId",
        "bik",
        "bankName",
        "billNumber",
        "cardNumber",
        "billOwnerName",
        "pointOfReturn",
        "refundProducts"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "oldOms"
    )

    /**
     * This adapter is shared by all eleven String properties, not only userId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId"
    )

    private val nullableListOfReturnRequestRefundProductItemAdapter: JsonAdapter<List<ReturnRequestRefundProductItem>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ReturnRequestRefundProductItem::class.java
        ),
        emptySet(),
        "refundProducts"
    )

    @Volatile
    private var constructorRef: Constructor<ReturnRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReturnRequest)"

    override fun fromJson(reader: JsonReader): ReturnRequest {
        // Every bit starts set, which means "use the declared default". Reading a property clears
        // its bit, so the mask later tells the defaults constructor which parameters came from
        // JSON.
        var mask = -1
        var oldOms: Boolean? = null
        var userId: String? = null
        var orderId: String? = null
        // This starts as null, not "CREATED". The default is applied later by the defaults
        // constructor, and only while bit 3 is still set.
        var status: String? = null
        var type: String? = null
        var shipmentId: String? = null
        var bik: String? = null
        var bankName: String? = null
        var billNumber: String? = null
        var cardNumber: String? = null
        var billOwnerName: String? = null
        var pointOfReturn: String? = null
        var refundProducts: List<ReturnRequestRefundProductItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its bit simply stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // unknown fields are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    oldOms = nullableBooleanAdapter.fromJson(reader)
                    // Each constant is Long.MAX_VALUE minus 2^i cut to its low 32 bits, which
                    // equals ~(1 shl i). Here i = 0 gives -2, which clears bit 0. A key that is
                    // present with a JSON null still clears its bit, so an explicit null wins over
                    // the default.
                    mask = mask and 9223372036854775806L.toInt()
                }
                1 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854775805L.toInt()
                }
                2 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854775803L.toInt()
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854775799L.toInt()
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854775791L.toInt()
                }
                5 -> {
                    shipmentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854775775L.toInt()
                }
                6 -> {
                    bik = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854775743L.toInt()
                }
                7 -> {
                    bankName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854775679L.toInt()
                }
                8 -> {
                    billNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854775551L.toInt()
                }
                9 -> {
                    cardNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854775295L.toInt()
                }
                10 -> {
                    billOwnerName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854774783L.toInt()
                }
                11 -> {
                    pointOfReturn = nullableStringAdapter.fromJson(reader)
                    mask = mask and 9223372036854773759L.toInt()
                }
                12 -> {
                    refundProducts = nullableListOfReturnRequestRefundProductItemAdapter.fromJson(reader)
                    // Index 12 clears bit 12 (4096). Once all 13 keys are seen, bits 0 through 12
                    // are zero.
                    mask = mask and 9223372036854771711L.toInt()
                }
            }
        }
        reader.endObject()

        // All 13 properties were read, so no default values are needed
        if (mask == -8192) {
            // -8192 is ~0x1FFF, meaning only bits 13 and above are still set. Every argument,
            // including any explicit nulls, comes straight from the JSON.
            return ReturnRequest(
                oldOms,
                userId,
                orderId,
                status,
                type,
                shipmentId,
                bik,
                bankName,
                billNumber,
                cardNumber,
                billOwnerName,
                pointOfReturn,
                refundProducts
            )
        }

        // The parameter list matches the synthetic defaults constructor: the 13 property types,
        // then the Int mask, then DefaultConstructorMarker. If the data class properties change,
        // this list must change as well, or getDeclaredConstructor throws NoSuchMethodException.
        val constructor = constructorRef ?: ReturnRequest::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.java,
            DefaultConstructorMarker::class.java
        ).also {
            constructorRef = it
        }

        // For example, JSON holding only orderId clears bit 2 and leaves mask = -5. The
        // constructor then uses defaults for the other 12 properties, so status becomes "CREATED"
        // and the rest are null. The trailing null fills the marker parameter.
        return constructor.newInstance(
            oldOms,
            userId,
            orderId,
            status,
            type,
            shipmentId,
            bik,
            bankName,
            billNumber,
            cardNumber,
            billOwnerName,
            pointOfReturn,
            refundProducts,
            mask,
            null
        )
    }

    /**
     * This adapter rejects a null object itself, so callers that may pass null need the nullSafe
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: ReturnRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 13 names are written every time, in declaration order. Whether null values show up
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("oldOms")
        nullableBooleanAdapter.toJson(writer, value.oldOms)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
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
        writer.name("cardNumber")
        nullableStringAdapter.toJson(writer, value.cardNumber)
        writer.name("billOwnerName")
        nullableStringAdapter.toJson(writer, value.billOwnerName)
        writer.name("pointOfReturn")
        nullableStringAdapter.toJson(writer, value.pointOfReturn)
        writer.name("refundProducts")
        nullableListOfReturnRequestRefundProductItemAdapter.toJson(writer, value.refundProducts)
        writer.endObject()
    }
}

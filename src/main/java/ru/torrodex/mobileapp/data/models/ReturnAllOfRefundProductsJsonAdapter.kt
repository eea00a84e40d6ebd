/*
 * Converts ReturnAllOfRefundProducts to and from a JSON object with Moshi. fromJson reads the nine
 * known names through the per-type delegate adapters and records in a bit mask which names were
 * present. It then calls the primary constructor directly, or, when any name was missing, the
 * Kotlin defaults constructor, which is found by reflection and cached. toJson writes all nine
 * names in a fixed order through the same delegates. Apart from the cached constructor, the
 * adapter keeps no state between calls.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReturnAllOfRefundProductsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReturnAllOfRefundProducts>() {

    /**
     * The option order fixes the indexes that selectName returns: index i matches bit i of the
     * mask in fromJson, so reordering names here means changing the when branches too. The JSON
     * name "size" fills the propertySize property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "refundReason",
        "article",
        "refundReasonId",
        "refundQuantity",
        "name",
        "media",
        "size",
        "price"
    )

    /**
     * One String adapter serves all six string properties; the trailing name argument only labels
     * the property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * The boxed Float type lets a JSON null read as null instead of failing on a primitive float.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "refundQuantity"
    )

    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> =
        moshi.adapter(MediaFormat::class.java, emptySet(), "media")

    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(
        Price::class.java,
        emptySet(),
        "price"
    )

    @Volatile private var constructorRef: Constructor<ReturnAllOfRefundProducts>? = null

    override fun fromJson(reader: JsonReader): ReturnAllOfRefundProducts {
        // Each bit still set in mask0 marks a property absent from the JSON, left to its default value.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var refundReason: String? = null
        var article: String? = null
        var refundReasonId: String? = null
        var refundQuantity: Float? = null
        var name: String? = null
        var media: MediaFormat? = null
        var propertySize: String? = null
        var price: Price? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    // -2 is the inverse of 1, so this clears bit 0; each later branch clears the
                    // next bit (-3 bit 1, -5 bit 2, up to -257 bit 8). A JSON null still clears
                    // the bit, so an explicit null is passed on rather than replaced by the
                    // default.
                    mask0 = mask0 and -2
                }
                1 -> {
                    refundReason = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    article = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    refundReasonId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    refundQuantity = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    media = this.nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    propertySize = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    price = this.nullablePriceAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                -1 -> {
                    // selectName returns -1 for names not in options; the name and its whole
                    // value, nested or not, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is the inverse of 511, so this holds only when all nine bits are cleared, meaning
        // every name appeared. For example, JSON with only id and price leaves mask0 = -1 and -2
        // and -257, with bits 1 to 7 still set, so the else branch runs.
        if (mask0 == -512) {
            return ReturnAllOfRefundProducts(
                id = id,
                refundReason = refundReason,
                article = article,
                refundReasonId = refundReasonId,
                refundQuantity = refundQuantity,
                name = name,
                media = media,
                propertySize = propertySize,
                price = price
            )
        } else {
            var constructorRef: Constructor<ReturnAllOfRefundProducts>? = this.constructorRef
            if (constructorRef == null) {
                // The synthetic constructor takes the nine values, then the mask as an int and a
                // marker, and it applies the default for each parameter whose bit is still set.
                constructorRef = ReturnAllOfRefundProducts::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Float::class.javaObjectType, String::class.java, MediaFormat::class.java, String::class.java, Price::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
                this.constructorRef = constructorRef
            }
            // The marker argument only tells the signature apart, so null is passed for it.
            val returnAllOfRefundProducts = constructorRef!!.newInstance(id, refundReason, article, refundReasonId, refundQuantity, name, media, propertySize, price, mask0, null)
            return returnAllOfRefundProducts!!
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReturnAllOfRefundProducts?) {
        if (value_ == null) {
            // A null value throws here instead of being written as JSON null; wrapping the adapter
            // with nullSafe() handles null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Null properties go to the nullable delegates, which write a JSON null; whether the name
        // is kept in the output then depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("refundReason")
        this.nullableStringAdapter.toJson(writer, value_.refundReason)
        writer.name("article")
        this.nullableStringAdapter.toJson(writer, value_.article)
        writer.name("refundReasonId")
        this.nullableStringAdapter.toJson(writer, value_.refundReasonId)
        writer.name("refundQuantity")
        this.nullableFloatAdapter.toJson(writer, value_.refundQuantity)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("media")
        this.nullableMediaFormatAdapter.toJson(writer, value_.media)
        writer.name("size")
        this.nullableStringAdapter.toJson(writer, value_.propertySize)
        writer.name("price")
        this.nullablePriceAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReturnAllOfRefundProducts)"
    }
}

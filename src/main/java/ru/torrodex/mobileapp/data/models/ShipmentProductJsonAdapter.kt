/*
 * Converts ShipmentProduct to and from JSON objects with Moshi, handing each property to an
 * adapter for its type that is fetched from the Moshi instance at construction. Reading walks the
 * object's keys once and matches them against a fixed name table. It records in a bit mask which
 * optional keys appeared, and the five required properties throw if they are null or absent. When
 * every optional key appeared, the plain constructor is called; otherwise a constructor that takes
 * the mask is found by reflection once, cached, and used. Writing emits all sixteen keys in a
 * fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved when this object is created, so a property type Moshi cannot
 * handle fails here rather than on the first read.
 */
class ShipmentProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShipmentProduct>() {
    /**
     * Names must stay in the same order as the when branches in fromJson, because selectName
     * returns a position in this list. Reordering or inserting a name without renumbering those
     * branches would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "model",
        "sku",
        "linePrice",
        "isLineAvailable",
        "quantity",
        "isGift",
        "giftFor",
        "isComplect",
        "maxAvailableQuantity",
        "additionalPriceInfo",
        "withIssue",
        "withIssueQuantity",
        "rfId",
        "marking",
        "isReturnAvailable",
    )

    /**
     * Serves only the required id; a null it yields is rejected in fromJson with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val productShortInfoAdapter: JsonAdapter<ProductShortInfo> = moshi.adapter(
        ProductShortInfo::class.java,
        emptySet(),
        "model",
    )

    private val offerItemAdapter: JsonAdapter<OfferItem> = moshi.adapter(
        OfferItem::class.java,
        emptySet(),
        "sku",
    )

    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(
        Price::class.java,
        emptySet(),
        "linePrice",
    )

    /**
     * A non-null Boolean, used only for isLineAvailable, which the defaults constructor takes as a
     * primitive boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isLineAvailable",
    )

    /**
     * Shared by quantity, maxAvailableQuantity and withIssueQuantity; javaObjectType asks for the
     * boxed Integer so that a JSON null can come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "quantity",
    )

    /**
     * Shared by isGift, isComplect, withIssue and isReturnAvailable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isGift",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "giftFor",
    )

    private val nullableShipmentProductAllOfAdditionalPriceInfoAdapter:
            JsonAdapter<ShipmentProductAllOfAdditionalPriceInfo?> = moshi.adapter(
        ShipmentProductAllOfAdditionalPriceInfo::class.java,
        emptySet(),
        "additionalPriceInfo",
    )

    /**
     * A single List<String> adapter, shared by rfId and marking.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "rfId",
    )

    /**
     * Holds the reflective defaults constructor after the first read that needs it. Volatile makes
     * the stored reference visible to other threads, and two threads racing on the first lookup
     * just both perform the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShipmentProduct>? = null

    /**
     * A required key with a null value fails at once with unexpectedNull. A required key that
     * never appears fails after the object is closed with missingProperty, checked in the order
     * id, model, sku, linePrice, isLineAvailable, so the first absent one is reported. A repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ShipmentProduct {
        var id: String? = null
        var model: ProductShortInfo? = null
        var sku: OfferItem? = null
        var linePrice: Price? = null
        var isLineAvailable: Boolean? = null
        var quantity: Int? = null
        var isGift: Boolean? = null
        var giftFor: String? = null
        var isComplect: Boolean? = null
        var maxAvailableQuantity: Int? = null
        var additionalPriceInfo: ShipmentProductAllOfAdditionalPriceInfo? = null
        var withIssue: Boolean? = null
        var withIssueQuantity: Int? = null
        var rfId: List<String>? = null
        var marking: List<String>? = null
        var isReturnAvailable: Boolean? = null
        // One bit per optional property, cleared once the property has been read
        var mask0 = -1

        // Bit n of mask0 stands for constructor parameter n. Bits 0x20 to 0x8000 belong to the
        // eleven optional properties, and bits 0 to 4, for the required ones, are never cleared.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> model = productShortInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("model", "model", reader)
                2 -> sku = offerItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sku", "sku", reader)
                3 -> linePrice = priceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("linePrice", "linePrice", reader)
                4 -> isLineAvailable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLineAvailable", "isLineAvailable", reader)
                // The bit is cleared even when the value is JSON null, so an explicit null is
                // passed through instead of being replaced by a default.
                5 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isGift = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    giftFor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isComplect = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    maxAvailableQuantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    additionalPriceInfo =
                        nullableShipmentProductAllOfAdditionalPriceInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    withIssue = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    withIssueQuantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    rfId = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    marking = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    isReturnAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                -1 -> {
                    // selectName returned -1 for an unknown key, so the name and its whole value,
                    // however nested, are skipped and the field is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the required-property checks below run only after the whole
        // object has been read.
        reader.endObject()
        // All optional properties were present: no defaults needed
        if (mask0 == -65505) {
            // Example: with every optional key present, bits 0x20 through 0x8000 (65504 in total)
            // are cleared from -1, giving -65505, so this branch is taken.
            return ShipmentProduct(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
                linePrice = linePrice ?: throw Util.missingProperty("linePrice", "linePrice", reader),
                isLineAvailable = isLineAvailable ?: throw Util.missingProperty(
                    "isLineAvailable",
                    "isLineAvailable",
                    reader,
                ),
                quantity = quantity,
                isGift = isGift,
                giftFor = giftFor,
                isComplect = isComplect,
                maxAvailableQuantity = maxAvailableQuantity,
                additionalPriceInfo = additionalPriceInfo,
                withIssue = withIssue,
                withIssueQuantity = withIssueQuantity,
                rfId = rfId,
                marking = marking,
                isReturnAvailable = isReturnAvailable,
            )
        }
        // Otherwise use the synthetic defaults constructor with the mask of missing properties
        val localConstructor: Constructor<ShipmentProduct> = this.constructorRef
            ?: ShipmentProduct::class.java.getDeclaredConstructor(
                String::class.java,
                ProductShortInfo::class.java,
                OfferItem::class.java,
                Price::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                ShipmentProductAllOfAdditionalPriceInfo::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the parameter list above: the sixteen values, then mask0, whose set
        // bits mark the optional parameters that were absent, then null for the marker parameter.
        // Example: if only quantity was missing, bit 0x20 stays set and mask0 is -65505 + 32 =
        // -65473, so only quantity is left to its default.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            model ?: throw Util.missingProperty("model", "model", reader),
            sku ?: throw Util.missingProperty("sku", "sku", reader),
            linePrice ?: throw Util.missingProperty("linePrice", "linePrice", reader),
            isLineAvailable ?: throw Util.missingProperty(
                "isLineAvailable",
                "isLineAvailable",
                reader,
            ),
            quantity,
            isGift,
            giftFor,
            isComplect,
            maxAvailableQuantity,
            additionalPriceInfo,
            withIssue,
            withIssueQuantity,
            rfId,
            marking,
            isReturnAvailable,
            mask0,
            null,
        )
    }

    /**
     * Writes every key in declaration order. Null optional values go through the nullable
     * adapters, so the writer's serializeNulls setting decides whether they appear. A null product
     * throws, so callers that need null handling wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ShipmentProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("model")
        productShortInfoAdapter.toJson(writer, value_.model)
        writer.name("sku")
        offerItemAdapter.toJson(writer, value_.sku)
        writer.name("linePrice")
        priceAdapter.toJson(writer, value_.linePrice)
        writer.name("isLineAvailable")
        booleanAdapter.toJson(writer, value_.isLineAvailable)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("isGift")
        nullableBooleanAdapter.toJson(writer, value_.isGift)
        writer.name("giftFor")
        nullableStringAdapter.toJson(writer, value_.giftFor)
        writer.name("isComplect")
        nullableBooleanAdapter.toJson(writer, value_.isComplect)
        writer.name("maxAvailableQuantity")
        nullableIntAdapter.toJson(writer, value_.maxAvailableQuantity)
        writer.name("additionalPriceInfo")
        nullableShipmentProductAllOfAdditionalPriceInfoAdapter.toJson(
            writer,
            value_.additionalPriceInfo,
        )
        writer.name("withIssue")
        nullableBooleanAdapter.toJson(writer, value_.withIssue)
        writer.name("withIssueQuantity")
        nullableIntAdapter.toJson(writer, value_.withIssueQuantity)
        writer.name("rfId")
        nullableListOfStringAdapter.toJson(writer, value_.rfId)
        writer.name("marking")
        nullableListOfStringAdapter.toJson(writer, value_.marking)
        writer.name("isReturnAvailable")
        nullableBooleanAdapter.toJson(writer, value_.isReturnAvailable)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type for debugging; 40 is only the builder's initial
     * capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ShipmentProduct").append(')')
    }
}

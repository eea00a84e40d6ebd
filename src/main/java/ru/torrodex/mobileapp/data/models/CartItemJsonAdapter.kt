/*
 * Converts a CartItem to and from a JSON object with Moshi, delegating each property to an adapter
 * for its type that is fetched once from the given Moshi. fromJson matches names against a fixed
 * option list and reads the five required properties strictly. It records in a bit mask which of
 * the five optional properties appeared. That mask chooses between the primary constructor and a
 * reflective constructor that fills in declared defaults. toJson writes all ten properties in a
 * fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartItemJsonAdapter(moshi: Moshi) : JsonAdapter<CartItem>() {

    /**
     * Holds the constructor that also takes a default mask and a marker. It is looked up on the
     * first fromJson call that needs defaults and reused afterwards, and it is volatile so a value
     * stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<CartItem>? = null

    /**
     * Positions in this list are the numbers selectName returns and the when branches in fromJson
     * switch on, so reordering the names means renumbering those branches.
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
        "maxAvailableQuantity"
    )

    /**
     * Non-null Int adapter for id. A JSON null read through it comes back as null, which fromJson
     * turns into an unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        setOf<Annotation>(),
        "id"
    )

    private val productShortInfoAdapter: JsonAdapter<ProductShortInfo> =
        moshi.adapter<ProductShortInfo>(
            ProductShortInfo::class.java,
            setOf<Annotation>(),
            "model"
        )

    private val offerItemAdapter: JsonAdapter<OfferItem> = moshi.adapter<OfferItem>(
        OfferItem::class.java,
        setOf<Annotation>(),
        "sku"
    )

    private val priceAdapter: JsonAdapter<Price> = moshi.adapter<Price>(
        Price::class.java,
        setOf<Annotation>(),
        "linePrice"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        setOf<Annotation>(),
        "isLineAvailable"
    )

    /**
     * Uses the boxed Int type so a JSON null reads as null; quantity and maxAvailableQuantity
     * share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        setOf<Annotation>(),
        "quantity"
    )

    /**
     * Shared by isGift and isComplect; the name passed here is only the first property that uses
     * it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        setOf<Annotation>(),
        "isGift"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(),
        "giftFor"
    )

    override fun fromJson(reader: JsonReader): CartItem {
        var id: Int? = null
        var model: ProductShortInfo? = null
        var sku: OfferItem? = null
        var linePrice: Price? = null
        var isLineAvailable: Boolean? = null
        var quantity: Int? = null
        var isGift: Boolean? = null
        var giftFor: String? = null
        var isComplect: Boolean? = null
        var maxAvailableQuantity: Int? = null
        // A set bit marks an optional property absent from the JSON, so its default is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required value that is present but null fails at once, while an absent one is
                // only caught after the loop by missingProperty. A repeated name overwrites the
                // earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> model = productShortInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "model",
                    "model",
                    reader
                )
                2 -> sku = offerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
                3 -> linePrice = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "linePrice",
                    "linePrice",
                    reader
                )
                4 -> isLineAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isLineAvailable",
                    "isLineAvailable",
                    reader
                )
                // Clearing bit 5 (0x20) marks quantity, the sixth constructor parameter, as
                // supplied even when its value is null, so its default is not used. The next four
                // branches do the same with bits 6 to 9.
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
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -993 is -1 with bits 0x20 through 0x200 (together 992) cleared, so it means all five
        // optional properties appeared and the plain constructor can be called without reflection.
        // If only quantity appeared, mask0 is -33 and the default path below runs.
        if (mask0 == -993) {
            return CartItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
                linePrice = linePrice ?: throw Util.missingProperty("linePrice", "linePrice", reader),
                isLineAvailable = isLineAvailable ?: throw Util.missingProperty(
                    "isLineAvailable",
                    "isLineAvailable",
                    reader
                ),
                quantity = quantity,
                isGift = isGift,
                giftFor = giftFor,
                isComplect = isComplect,
                maxAvailableQuantity = maxAvailableQuantity
            )
        }
        // The parameter types mirror CartItem's primary constructor, followed by an Int mask and
        // the default-constructor marker, which is how Kotlin exposes a constructor with default
        // arguments. If these types fall out of step with the class, getDeclaredConstructor
        // throws.
        val localConstructor: Constructor<CartItem> = this.constructorRef
            ?: CartItem::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                ProductShortInfo::class.java,
                OfferItem::class.java,
                Price::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A set bit in mask0 makes the constructor use the declared default for that parameter, so
        // the null passed for an absent optional property is ignored. The trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            model ?: throw Util.missingProperty("model", "model", reader),
            sku ?: throw Util.missingProperty("sku", "sku", reader),
            linePrice ?: throw Util.missingProperty("linePrice", "linePrice", reader),
            isLineAvailable ?: throw Util.missingProperty(
                "isLineAvailable",
                "isLineAvailable",
                reader
            ),
            quantity,
            isGift,
            giftFor,
            isComplect,
            maxAvailableQuantity,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CartItem?) {
        // Only non-null values are accepted here; a nullable result needs the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("model")
        productShortInfoAdapter.toJson(writer, value.model)
        writer.name("sku")
        offerItemAdapter.toJson(writer, value.sku)
        writer.name("linePrice")
        priceAdapter.toJson(writer, value.linePrice)
        writer.name("isLineAvailable")
        booleanAdapter.toJson(writer, value.isLineAvailable)
        // Optional properties are written even when null, and the nullable adapters pass that null
        // on to the writer.
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("isGift")
        nullableBooleanAdapter.toJson(writer, value.isGift)
        writer.name("giftFor")
        nullableStringAdapter.toJson(writer, value.giftFor)
        writer.name("isComplect")
        nullableBooleanAdapter.toJson(writer, value.isComplect)
        writer.name("maxAvailableQuantity")
        nullableIntAdapter.toJson(writer, value.maxAvailableQuantity)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartItem)"
    }
}

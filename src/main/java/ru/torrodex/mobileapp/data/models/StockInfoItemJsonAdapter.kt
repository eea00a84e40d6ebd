/*
 * Converts StockInfoItem to and from JSON objects with Moshi. fromJson matches each key to its
 * options index, reads the value through a shared per-type adapter and clears that key's bit in an
 * int mask. With all eight keys present it calls the plain constructor; otherwise it calls the
 * Kotlin defaults constructor by reflection, which is cached after lookup. toJson writes the same
 * eight keys in options order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StockInfoItemJsonAdapter(moshi: Moshi) : JsonAdapter<StockInfoItem>() {

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StockInfoItem>? = null

    /**
     * Positions here are the indices selectName returns, so the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "article",
        "size",
        "pcb",
        "ue",
        "price",
        "storeId",
        "storeType",
        "quantity"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "article")

    private val nullablePriceAdapter: JsonAdapter<Price?> =
        moshi.adapter(Price::class.java, emptySet(), "price")

    /**
     * Boxed Float lets a JSON null map to null; this one adapter serves both storeId and quantity,
     * as the string adapter serves all five string fields.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "storeId")

    override fun fromJson(reader: JsonReader): StockInfoItem {
        reader.beginObject()
        // Each bit left set marks a field missing from the JSON, so its default applies
        var mask = -1
        var article: String? = null
        var propertySize: String? = null
        var pcb: String? = null
        var ue: String? = null
        var price: Price? = null
        var storeId: Float? = null
        var storeType: String? = null
        var quantity: Float? = null
        // Unknown keys (index -1) are skipped, and a repeated known key overwrites the earlier
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    article = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    propertySize = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    pcb = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    ue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    storeId = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    storeType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    quantity = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, so every key was present; a body with only
        // article and price leaves mask at -18 and takes the reflective path.
        if (mask == -256) {
            return StockInfoItem(
                article = article,
                propertySize = propertySize,
                pcb = pcb, ue = ue,
                price = price,
                storeId = storeId,
                storeType = storeType,
                quantity = quantity
            )
        }
        // The parameter list mirrors the synthetic defaults constructor: eight properties, the int
        // mask, then the marker type, and it must change with any property added or reordered.
        val localConstructor: Constructor<StockInfoItem> = this.constructorRef
            ?: StockInfoItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Price::class.java,
                Float::class.javaObjectType,
                String::class.java,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; set bits in mask make the constructor use
        // each property's default.
        return localConstructor.newInstance(
            article,
            propertySize,
            pcb,
            ue,
            price,
            storeId,
            storeType,
            quantity,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: StockInfoItem?): Unit = with(writer) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        // Every key is emitted even when its value is null, so whether nulls reach the output
        // depends on the writer's serializeNulls setting.
        name("article"); nullableStringAdapter.toJson(this, value.article)
        name("size"); nullableStringAdapter.toJson(this, value.propertySize)
        name("pcb"); nullableStringAdapter.toJson(this, value.pcb)
        name("ue"); nullableStringAdapter.toJson(this, value.ue)
        name("price"); nullablePriceAdapter.toJson(this, value.price)
        name("storeId"); nullableFloatAdapter.toJson(this, value.storeId)
        name("storeType"); nullableStringAdapter.toJson(this, value.storeType)
        name("quantity"); nullableFloatAdapter.toJson(this, value.quantity)
        endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StockInfoItem)"
}

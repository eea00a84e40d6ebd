/*
 * Converts GetFailedLogItemProducts to and from JSON with Moshi, following the same pattern as the
 * log item adapter: one shared string adapter serves both text fields, while dedicated adapters
 * handle the count and the reason enum. fromJson clears one mask bit per recognized key, skips
 * unknown keys and uses the primary constructor only when all four arrived. Otherwise it looks up
 * the defaults constructor once, caches it and passes the mask.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetFailedLogItemProductsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFailedLogItemProducts>() {

    @Volatile
    private var constructorRef: Constructor<GetFailedLogItemProducts>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "productCode", "quantity", "reason", "traceability")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productCode")

    /**
     * javaObjectType requests a boxed Integer so a JSON null maps to a null quantity instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    private val nullableReasonAdapter: JsonAdapter<GetFailedLogItemProducts.Reason?> =
        moshi.adapter(GetFailedLogItemProducts.Reason::class.java, emptySet(), "reason")

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(").append("GetFailedLogItemProducts").append(')') }

    override fun fromJson(reader: JsonReader): GetFailedLogItemProducts? {
        var productCode: String? = null
        var quantity: Int? = null
        var reason: GetFailedLogItemProducts.Reason? = null
        var traceability: String? = null
        // Example: if only productCode and reason arrive, bits 0 and 2 clear, leaving 0xfffffffa,
        // so quantity and traceability fall back to their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    reason = nullableReasonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    traceability = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were present, so the primary constructor can be used directly.
        if (mask0 == 0xfffffff0.toInt()) {
            return GetFailedLogItemProducts(productCode, quantity, reason, traceability)
        }
        // Parameter types must match the synthetic constructor exactly: the four property types,
        // the int mask, then the marker class; a mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<GetFailedLogItemProducts> = this.constructorRef ?:
        GetFailedLogItemProducts::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                GetFailedLogItemProducts.Reason::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(productCode, quantity, reason, traceability, mask0, null)
    }

    override fun toJson(writer: JsonWriter, products: GetFailedLogItemProducts?) {
        if (products == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productCode")
        nullableStringAdapter.toJson(writer, products.productCode)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, products.quantity)
        writer.name("reason")
        nullableReasonAdapter.toJson(writer, products.reason)
        writer.name("traceability")
        nullableStringAdapter.toJson(writer, products.traceability)
        writer.endObject()
    }

}

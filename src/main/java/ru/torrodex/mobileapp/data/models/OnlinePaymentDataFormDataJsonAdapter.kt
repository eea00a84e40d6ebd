/*
 * Converts OnlinePaymentDataFormData to and from JSON for Moshi. fromJson walks the object once.
 * It matches each key against the options table by index, stores the value in a local and clears
 * that key's bit in a presence mask. When the object closes, the mask decides whether the plain
 * constructor or the cached default-argument constructor builds the result. toJson writes all
 * seven keys in a fixed order, using the same shared string adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OnlinePaymentDataFormDataJsonAdapter(moshi: Moshi) : JsonAdapter<OnlinePaymentDataFormData>() {
    /**
     * Key order here fixes the indices selectName returns, so it must stay aligned with the when
     * branches in fromJson and the bit each branch clears.
     */
    private val options = JsonReader.Options.of("Shop_IDP", "Order_IDP", "Subtotal_P", "Signature", "URL_RETURN", "URL_RETURN_NO", "Preauth")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "shopIDP")

    /**
     * Filled on the first read that lacks some key and reused afterwards; volatile so other
     * threads see the cached value, and a race at worst looks the constructor up twice.
     */
    @Volatile
    private var constructorRef: Constructor<OnlinePaymentDataFormData>? = null

    override fun fromJson(reader: JsonReader): OnlinePaymentDataFormData {
        var shopIDP: String? = null
        var orderIDP: String? = null
        var subtotalP: String? = null
        var signature: String? = null
        var URL_RETURN: String? = null
        var URL_RETURN_NO: String? = null
        var preauth: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null still counts as present and clears the bit. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    shopIDP = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    orderIDP = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    subtotalP = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    URL_RETURN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    URL_RETURN_NO = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    preauth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown keys are consumed name then value so the reader stays aligned on the
                    // next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Seven keys map to bits 0x1 through 0x40. With all of them seen, -1 with its low seven
        // bits cleared equals 0xFFFFFF80, so the ordinary constructor gets every value as read,
        // explicit nulls included.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            OnlinePaymentDataFormData(
                shopIDP = shopIDP,
                orderIDP = orderIDP,
                subtotalP = subtotalP,
                signature = signature,
                URL_RETURN = URL_RETURN,
                URL_RETURN_NO = URL_RETURN_NO,
                preauth = preauth
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor = constructorRef
                ?: OnlinePaymentDataFormData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                    .also { constructorRef = it }
            // Set bits in the mask tell the synthetic constructor which arguments to replace with
            // declared defaults, and the trailing null fills the marker slot. For example, JSON
            // without Preauth leaves 0xFFFFFFC0, with bit 0x40 still set, so preauth becomes "1".
            // An explicit "Preauth": null instead keeps null.
            localConstructor.newInstance(
                shopIDP,
                orderIDP,
                subtotalP,
                signature,
                URL_RETURN,
                URL_RETURN_NO,
                preauth,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null. Otherwise all seven keys are
     * written in options order, and null values are left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OnlinePaymentDataFormData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Shop_IDP")
        nullableStringAdapter.toJson(writer, value_.shopIDP)
        writer.name("Order_IDP")
        nullableStringAdapter.toJson(writer, value_.orderIDP)
        writer.name("Subtotal_P")
        nullableStringAdapter.toJson(writer, value_.subtotalP)
        writer.name("Signature")
        nullableStringAdapter.toJson(writer, value_.signature)
        writer.name("URL_RETURN")
        nullableStringAdapter.toJson(writer, value_.URL_RETURN)
        writer.name("URL_RETURN_NO")
        nullableStringAdapter.toJson(writer, value_.URL_RETURN_NO)
        writer.name("Preauth")
        nullableStringAdapter.toJson(writer, value_.preauth)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnlinePaymentDataFormData)"
}

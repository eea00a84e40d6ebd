/*
 * Reads and writes GiftCardInfo as a JSON object with required onlinePaymentId, number and sum and
 * an optional pin. fromJson rejects an explicit null for a required field as soon as it is read.
 * It rejects an absent required field only after the object closes. Only pin is tracked in the
 * mask, so the direct constructor runs when pin was present. When pin was absent, the reflective
 * defaults constructor runs instead; it is looked up once and cached in constructorRef.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftCardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftCardInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("onlinePaymentId", "number",
        "sum", "pin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "onlinePaymentId")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "sum")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "pin")

    @Volatile
    private var constructorRef: Constructor<GiftCardInfo>? = null

    public override fun fromJson(reader: JsonReader): GiftCardInfo {
        var onlinePaymentId: String? = null
        var number: String? = null
        var sum: Float? = null
        var pin: String? = null
        // Only bit 3 (value 8) is used, matching pin's place as the fourth parameter. The required
        // fields need no bit because their absence is an error.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> onlinePaymentId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("onlinePaymentId", "onlinePaymentId", reader)
                1 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                    "number", reader)
                2 -> sum = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sum",
                    "sum", reader)
                3 -> {
                    pin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with pin present the mask is -1 and not 8 = 0xFFFFFFF7, and the direct call
        // runs. With pin absent the mask stays -1, so the reflective call passes null for pin and
        // bit 3 tells the constructor to use its default.
        if (mask0 == 0xFFFFFFF7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GiftCardInfo(
                onlinePaymentId = onlinePaymentId ?: throw Util.missingProperty("onlinePaymentId",
                    "onlinePaymentId", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader),
                sum = sum ?: throw Util.missingProperty("sum", "sum", reader),
                pin = pin
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GiftCardInfo> = this.constructorRef ?:
            GiftCardInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // sum is looked up as a primitive float because the property is a non-null Float, and
            // reflection unboxes the boxed value passed here. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                onlinePaymentId ?: throw Util.missingProperty("onlinePaymentId", "onlinePaymentId",
                    reader),
                number ?: throw Util.missingProperty("number", "number", reader),
                sum ?: throw Util.missingProperty("sum", "sum", reader),
                pin,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: GiftCardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onlinePaymentId")
        stringAdapter.toJson(writer, value_.onlinePaymentId)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("sum")
        floatAdapter.toJson(writer, value_.sum)
        writer.name("pin")
        nullableStringAdapter.toJson(writer, value_.pin)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GiftCardInfo").append(')')
    }
}

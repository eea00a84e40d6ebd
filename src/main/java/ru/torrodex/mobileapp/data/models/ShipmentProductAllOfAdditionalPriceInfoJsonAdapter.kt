/*
 * Converts ShipmentProductAllOfAdditionalPriceInfo to and from JSON with Moshi. fromJson reads the
 * five known names through one shared Int adapter and one shared Float adapter, and records in a
 * bit mask which names appeared. It then calls either the plain constructor or a cached reflective
 * constructor that fills in defaults. toJson writes all five names in a fixed order. The Moshi
 * instance passed in supplies the per-type adapters.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShipmentProductAllOfAdditionalPriceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShipmentProductAllOfAdditionalPriceInfo>() {
    /**
     * The order of names here sets the index that selectName returns. The when branches and the
     * mask bits in fromJson depend on that index, so reordering one without the others sends
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vatRate",
        "vatAmount",
        "unitPrice",
        "unitPriceWithVat",
        "costPrice"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "vatRate")

    /**
     * This one Float adapter serves vatAmount, unitPrice, unitPriceWithVat and costPrice, even
     * though it is labeled vatAmount.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "vatAmount")

    @Volatile
    private var constructorRef: Constructor<ShipmentProductAllOfAdditionalPriceInfo>? = null

    override fun fromJson(reader: JsonReader): ShipmentProductAllOfAdditionalPriceInfo {
        var vatRate: Int? = null
        var vatAmount: Float? = null
        var unitPrice: Float? = null
        var unitPriceWithVat: Float? = null
        var costPrice: Float? = null
        // Each set low bit marks a parameter not yet seen in the JSON, and bit n matches option
        // index n. Starting at -1 means every bit starts set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and its value keeps the reader positioned on the
                    // next name.
                    reader.skipValue()
                }
                0 -> {
                    vatRate = nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed as given. A
                    // repeated name overwrites the earlier value.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    vatAmount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    unitPrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    unitPriceWithVat = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    costPrice = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // This is -1 with the low five bits cleared, meaning every name appeared. Example: JSON
        // with only vatRate and unitPrice leaves mask0 at 0xFFFFFFFA, so the reflective path runs.
        // Bits 1, 3 and 4 then tell the constructor to use defaults for vatAmount,
        // unitPriceWithVat and costPrice.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ShipmentProductAllOfAdditionalPriceInfo(
                vatRate,
                vatAmount,
                unitPrice,
                unitPriceWithVat,
                costPrice
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ShipmentProductAllOfAdditionalPriceInfo> =
                this.constructorRef ?: ShipmentProductAllOfAdditionalPriceInfo::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask fills the extra Int parameter, and null fills the DefaultConstructorMarker
            // slot.
            return localConstructor.newInstance(
                vatRate,
                vatAmount,
                unitPrice,
                unitPriceWithVat,
                costPrice,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of writing null, so callers that need null support wrap the
     * adapter with nullSafe(). Null fields are handed to the nullable adapters, so whether their
     * names appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ShipmentProductAllOfAdditionalPriceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vatRate")
        nullableIntAdapter.toJson(writer, value_.vatRate)
        writer.name("vatAmount")
        nullableFloatAdapter.toJson(writer, value_.vatAmount)
        writer.name("unitPrice")
        nullableFloatAdapter.toJson(writer, value_.unitPrice)
        writer.name("unitPriceWithVat")
        nullableFloatAdapter.toJson(writer, value_.unitPriceWithVat)
        writer.name("costPrice")
        nullableFloatAdapter.toJson(writer, value_.costPrice)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("ShipmentProductAllOfAdditionalPriceInfo")
            append(')')
        }
}

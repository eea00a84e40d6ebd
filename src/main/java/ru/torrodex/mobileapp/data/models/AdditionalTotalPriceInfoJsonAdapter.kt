/*
 * Reads and writes AdditionalTotalPriceInfo as a JSON object with three numeric keys, all handled
 * by one nullable Float adapter. fromJson loops over the object's names and matches each against
 * options. It stores each recognised value and clears that key's bit in mask0, and skips any other
 * name along with its value. Once the object is closed, a fully cleared mask leads to a direct
 * constructor call. A partial mask instead goes to the cached reflective defaults constructor.
 * toJson mirrors the key order and throws on a null object.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdditionalTotalPriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdditionalTotalPriceInfo>()
        {
    /**
     * Indices 0 to 2 here must line up with the when branches and with the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vatAmount",
            "discountAmount", "totalAmountWithoutVat")

    @Volatile
    private var constructorRef: Constructor<AdditionalTotalPriceInfo>? = null

    /**
     * java.lang.Float is the boxed class, whereas Kotlin's Float::class.java is the primitive
     * float; asking for the boxed type lets the adapter return null for JSON null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
            java.lang.Float::class.java, emptySet(), "vatAmount")

    override fun fromJson(reader: JsonReader): AdditionalTotalPriceInfo {
        reader.beginObject()
        var vatAmount: Float? = null
        var discountAmount: Float? = null
        var totalAmountWithoutVat: Float? = null
        // Each cleared bit marks a property that was read; set bits fall back to defaults.
        var mask0 = -1
        // If a key repeats, the later value overwrites the earlier one, and its bit simply stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vatAmount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    discountAmount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    totalAmountWithoutVat = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 7.inv() is -8. Reading only vatAmount and totalAmountWithoutVat gives -1 and ~1 and ~4 =
        // -6, so discountAmount falls back to its default through the else branch.
        if (mask0 == 7.inv()) {
            return AdditionalTotalPriceInfo(
                    vatAmount,
                    discountAmount,
                    totalAmountWithoutVat
            )
        } else {
            // The parameter list must be the three property types in declaration order, then the
            // Int mask and the marker class; if it differs from the data class,
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<AdditionalTotalPriceInfo>? = this.constructorRef
                    ?: AdditionalTotalPriceInfo::class.java.getDeclaredConstructor(
                    java.lang.Float::class.java,
                    java.lang.Float::class.java, java.lang.Float::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            val instance = localConstructor!!.newInstance(
                    vatAmount,
                    discountAmount,
                    totalAmountWithoutVat,
                    mask0,
                    null
            )
            return instance
        }
    }

    /**
     * Null properties are passed to the adapter, so whether their keys appear in the output
     * depends on the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value: AdditionalTotalPriceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vatAmount")
        nullableFloatAdapter.toJson(writer, value.vatAmount)
        writer.name("discountAmount")
        nullableFloatAdapter.toJson(writer, value.discountAmount)
        writer.name("totalAmountWithoutVat")
        nullableFloatAdapter.toJson(writer, value.totalAmountWithoutVat)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdditionalTotalPriceInfo)"
}

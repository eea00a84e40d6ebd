/*
 * Converts ShipmentProducts to and from JSON objects with Moshi, using one nullable adapter per
 * property type. Reading matches keys against a name table, stores each value and clears that
 * key's bit in mask0. Because every property is optional, the plain constructor is used only when
 * all five keys appeared. Otherwise the object is built through a reflectively found constructor
 * that takes the mask, cached in constructorRef. Writing always emits all five keys in a fixed
 * order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShipmentProductsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShipmentProducts>() {
    /**
     * The order must match the when branches in fromJson, since selectName returns the index of
     * the matched name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "basketId",
        "name",
        "quantity",
        "url",
        "media",
    )

    /**
     * Shared by basketId, name and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "basketId",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "quantity",
    )

    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> = moshi.adapter(
        MediaFormat::class.java,
        emptySet(),
        "media",
    )

    /**
     * Caches the defaults constructor after its first lookup; volatile makes the reference visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ShipmentProducts>? = null

    /**
     * Unknown keys are skipped and a repeated key overwrites the earlier value. An empty object
     * leaves mask0 at -1, so all five properties take their defaults.
     */
    override fun fromJson(reader: JsonReader): ShipmentProducts {
        var basketId: String? = null
        var name: String? = null
        var quantity: Int? = null
        var url: String? = null
        var media: MediaFormat? = null
        // One bit per optional property, cleared once the property has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null still clears its bit, so basketId is passed as an
                // explicit null rather than defaulted.
                0 -> {
                    basketId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    media = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present: no defaults needed
        if (mask0 == -32) {
            // Example: clearing bits 0x1 through 0x10 removes 31 from -1, giving -32, the value
            // tested above.
            return ShipmentProducts(
                basketId = basketId,
                name = name,
                quantity = quantity,
                url = url,
                media = media,
            )
        }
        // Otherwise use the synthetic defaults constructor with the mask of missing properties
        val localConstructor: Constructor<ShipmentProducts> = this.constructorRef
            ?: ShipmentProducts::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                MediaFormat::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: if only url was missing, bit 0x8 stays set and mask0 is -32 + 8 = -24, so the
        // constructor uses url's default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            basketId,
            name,
            quantity,
            url,
            media,
            mask0,
            null,
        )
    }

    /**
     * Null values are passed to the nullable adapters, so the writer's serializeNulls setting
     * decides whether they appear. A null product throws unless this adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ShipmentProducts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("basketId")
        nullableStringAdapter.toJson(writer, value_.basketId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("media")
        nullableMediaFormatAdapter.toJson(writer, value_.media)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ShipmentProducts").append(')')
    }
}

/*
 * Converts a ShipmentStatusItem to and from a JSON object with the keys status, statusCode and
 * deliveryDate. Reading matches each key by its index in options, decodes the value with the one
 * shared nullable string adapter and clears that key's bit in a mask. Once the object ends, it
 * calls the plain constructor if every key was seen, or else the Kotlin default-argument
 * constructor, which is looked up once and kept in constructorRef. Writing emits the three keys in
 * a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ShipmentStatusItemJsonAdapter(moshi: Moshi) : JsonAdapter<ShipmentStatusItem>() {
    /**
     * Each name's position here is the index selectName returns, so reordering names means
     * renumbering the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "statusCode", "deliveryDate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Filled on the first read that lacks a key; two threads may both look it up, and either
     * result is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ShipmentStatusItem>? = null

    override fun fromJson(reader: JsonReader): ShipmentStatusItem {
        var status: String? = null
        var statusCode: String? = null
        var deliveryDate: String? = null

        // A set bit marks a parameter that was absent and takes its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    statusCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    deliveryDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming the name, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing all three low bits of -1 gives -8; with only status present the mask is -2, so
        // statusCode and deliveryDate are left to their defaults.
        return if (mask == -8) {
            ShipmentStatusItem(status, statusCode, deliveryDate)
        } else {
            val constructor = constructorRef ?: ShipmentStatusItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            constructor.newInstance(status, statusCode, deliveryDate, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShipmentStatusItem?) {
        // A null value fails here, so nullable writes need the nullSafe wrapper.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("statusCode")
        nullableStringAdapter.toJson(writer, value.statusCode)
        writer.name("deliveryDate")
        nullableStringAdapter.toJson(writer, value.deliveryDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShipmentStatusItem)"
}

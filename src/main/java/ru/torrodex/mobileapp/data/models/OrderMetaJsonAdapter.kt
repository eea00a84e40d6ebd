/*
 * Reads and writes OrderMeta as a JSON object whose only key, count, holds a number or null.
 * fromJson tracks with a one-bit mask whether count appeared. It then builds the object directly
 * or through a cached, reflected default-argument constructor. toJson writes count back.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderMeta>() {

    @Volatile
    private var constructorRef: Constructor<OrderMeta>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * The boxed Float type lets the adapter return null for a JSON null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): OrderMeta {
        var count: Float? = null
        // Bits still set mark fields missing from the JSON; those take their default values.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means count was read; a missing key keeps the mask at -1 and takes the reflected
        // path.
        if (mask == -2) {
            return OrderMeta(
                count = count
            )
        }
        // A nullable Float parameter is a boxed java.lang.Float, hence javaObjectType rather than
        // the primitive type here.
        val localConstructor = constructorRef
            ?: OrderMeta::class.java.getDeclaredConstructor(
                Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(count, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: OrderMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableFloatAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderMeta)"
}

/*
 * Converts Attribute to and from JSON with Moshi, where any of the four keys may be missing.
 * fromJson records which keys it read by clearing bits in mask0. If all four keys were seen, it
 * calls the ordinary constructor. Otherwise it passes the mask to the Kotlin default-argument
 * constructor, found by reflection and cached in constructorRef, which fills the unread properties
 * with their declared defaults. toJson always writes all four keys, including nulls.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class AttributeJsonAdapter(moshi: Moshi) : JsonAdapter<Attribute>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "code",
        "type",
        "propertyId"
    )

    /**
     * One string adapter serves title, code and propertyId; the "title" argument is only the field
     * name Moshi uses in its messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val nullableTypeAdapter: JsonAdapter<Attribute.Type?> = moshi.adapter(
        Attribute.Type::class.java,
        emptySet(),
        "type"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Attribute)"

    override fun fromJson(reader: JsonReader): Attribute {
        var title: String? = null
        var code: String? = null
        var type: Attribute.Type? = null
        var propertyId: String? = null
        // Starts with all bits set; branch n clears bit n, so bits 0 to 3 track title, code, type
        // and propertyId.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    propertyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no defaults are needed
        if (mask0 == 0xfffffff0.toInt()) {
            return Attribute(
                title = title,
                code = code,
                type = type,
                propertyId = propertyId
            )
        } else {
            // The synthetic constructor takes the four values, then the mask, then a marker; each
            // bit still set tells it to use that parameter's default. The lookup happens on first
            // need and is stored, and concurrent first calls may each look it up.
            val localConstructor: Constructor<Attribute> = this.constructorRef
                ?: Attribute::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Attribute.Type::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                    )
                    .also {
                        this.constructorRef = it
                    }
            // The final null is passed for the DefaultConstructorMarker parameter, which exists
            // only to mark the synthetic signature.
            return localConstructor.newInstance(title, code, type, propertyId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Attribute?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.name("propertyId")
        nullableStringAdapter.toJson(writer, value.propertyId)
        writer.endObject()
    }

    /**
     * Volatile, so that a constructor stored by one thread is seen by others reusing this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<Attribute>? = null
}

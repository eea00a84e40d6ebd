/*
 * Converts AttributeValue to and from JSON with Moshi, where each of the five string keys is
 * optional. fromJson clears one bit of mask0 for each key it reads and builds the object directly
 * when every key was present. Otherwise it builds the object through the reflected
 * default-argument constructor, which supplies defaults for the bits left set. That constructor is
 * looked up once and then reused from constructorRef. toJson writes every key, including null
 * values, in the same order as options.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class AttributeValueJsonAdapter(moshi: Moshi) : JsonAdapter<AttributeValue>() {

    /**
     * The position of each name is the branch index in fromJson; keep this list and the when
     * branches in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "description",
        "value",
        "icon",
        "color",
    )

    /**
     * All five properties are Strings, so this single adapter reads and writes every field; "name"
     * serves only for Moshi messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AttributeValue)"

    override fun fromJson(reader: JsonReader): AttributeValue {
        var name: String? = null
        var description: String? = null
        var value: String? = null
        var icon: String? = null
        var color: String? = null
        // Bits 0 to 4 stand for name, description, value, icon and color; a read key clears its
        // bit, and a repeated key clears the same bit again with no effect.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    value = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    icon = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    color = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no defaults are needed
        return if (mask0 == -32) {
            // -32 is 0xffffffe0, so all five low bits are clear, meaning every key appeared. For
            // example, a payload lacking "icon" ends at -9, with bit 3 set, and goes to the else
            // branch.
            AttributeValue(
                name = name,
                description = description,
                value = value,
                icon = icon,
                color = color,
            )
        } else {
            // The signature is the five Strings, the int mask and the marker; it must match the
            // data class constructor, or the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<AttributeValue> =
                this.constructorRef
                    ?: AttributeValue::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this.constructorRef = it }
            // Values of unread fields are still null here, and the set bits in mask0 make the
            // constructor replace them with the declared defaults.
            localConstructor.newInstance(name, description, value, icon, color, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AttributeValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("value")
        this.nullableStringAdapter.toJson(writer, value.value)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value.icon)
        writer.name("color")
        this.nullableStringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    /**
     * Volatile, so that other threads see the cached constructor once it has been stored.
     */
    @Volatile
    private var constructorRef: Constructor<AttributeValue>? = null
}

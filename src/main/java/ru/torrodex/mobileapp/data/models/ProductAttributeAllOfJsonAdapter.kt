/*
 * Maps a JSON object with the keys group, groupName and values to a ProductAttributeAllOf and
 * back. Decoding tracks the keys it sees in a three-bit mask. It calls the plain constructor only
 * when all three keys appeared; otherwise it calls the cached reflective defaults constructor.
 * Encoding always writes the same three keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductAttributeAllOfJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductAttributeAllOf>() {
    /**
     * Cache for the defaults constructor, filled lazily. It is volatile, so a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProductAttributeAllOf>? = null

    /**
     * selectName returns these indices, and the branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group", "groupName", "values")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "group")

    /**
     * The type is built as List of AttributeValue so that Moshi decodes each array element with
     * the adapter for AttributeValue. The JSON key values feeds propertyValues.
     */
    private val nullableListOfAttributeValueAdapter: JsonAdapter<List<AttributeValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AttributeValue::class.java), emptySet(),
                    "propertyValues")

    override fun fromJson(reader: JsonReader): ProductAttributeAllOf {
        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default value
        var mask = -1
        var group: String? = null
        var groupName: String? = null
        var propertyValues: List<AttributeValue>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    groupName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    propertyValues = nullableListOfAttributeValueAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // For an unknown key, both the name and its whole value are skipped so that
                    // reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 1, 2 and 4 were all cleared. For example, JSON with only group gives mask
        // -2, leaving groupName and propertyValues to take their defaults through the reflective
        // path.
        if (mask == -8) {
            return ProductAttributeAllOf(group, groupName, propertyValues)
        }
        // The trailing Int parameter receives the mask, and the marker argument is passed as null.
        val localConstructor: Constructor<ProductAttributeAllOf> = this.constructorRef
                ?: ProductAttributeAllOf::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(group, groupName, propertyValues, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ProductAttributeAllOf?) {
        // A null instance throws instead of being encoded as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options, with null values included; the
        // writer's serializeNulls setting decides whether null pairs appear.
        writer.beginObject()
        writer.name("group")
        nullableStringAdapter.toJson(writer, value.group)
        writer.name("groupName")
        nullableStringAdapter.toJson(writer, value.groupName)
        writer.name("values")
        nullableListOfAttributeValueAdapter.toJson(writer, value.propertyValues)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${ProductAttributeAllOf::class.simpleName})"
}

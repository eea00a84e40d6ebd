/*
 * Maps a JSON object describing a product attribute to ProductAttribute and back. fromJson matches
 * seven keys by position, decoding six of them as nullable strings and the values key as a list of
 * AttributeValue, and clears one mask bit per key seen. When all seven were present it calls the
 * ordinary constructor. Otherwise it passes the mask to Kotlin's defaults constructor, which it
 * finds by reflection once and keeps in constructorRef. toJson writes the same seven keys back.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductAttribute>() {
    /**
     * Empty until the first decode that lacks a key. It is volatile so the stored constructor is
     * visible across threads; concurrent first uses may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProductAttribute>? = null

    /**
     * The index of each name is what selectName returns, and the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "code", "type", "propertyId", "group",
            "groupName", "values")

    /**
     * A single adapter serves all six String properties because they share one type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Parameterized as List of AttributeValue so that every element is decoded by the
     * AttributeValue adapter; it reads the JSON key values into propertyValues.
     */
    private val nullableListOfAttributeValueAdapter: JsonAdapter<List<AttributeValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AttributeValue::class.java), emptySet(),
                    "propertyValues")

    override fun fromJson(reader: JsonReader): ProductAttribute {
        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default value
        var mask = -1
        var title: String? = null
        var code: String? = null
        var type: String? = null
        var propertyId: String? = null
        var group: String? = null
        var groupName: String? = null
        var propertyValues: List<AttributeValue>? = null
        while (reader.hasNext()) {
            // A present key clears its bit even when its value is JSON null, so that property
            // receives null instead of its default.
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    propertyId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    groupName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    propertyValues = nullableListOfAttributeValueAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // For an unknown key, selectName leaves the name in place, so both the name
                    // and the value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 means all seven low bits were cleared. For example, JSON with only title and values
        // gives -1 - 1 - 64 = -66, so code, type, propertyId, group and groupName take their
        // defaults through the reflective constructor.
        if (mask == -128) {
            return ProductAttribute(title, code, type, propertyId, group, groupName, propertyValues)
        }
        // The parameter list mirrors the seven properties, followed by the Int mask and Kotlin's
        // default-constructor marker, which is passed as null.
        val localConstructor: Constructor<ProductAttribute> = this.constructorRef
                ?: ProductAttribute::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(title, code, type, propertyId, group, groupName, propertyValues, mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value: ProductAttribute?) {
        // Rejects a null instance instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are emitted in option order with null values included; whether null pairs
        // survive depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("propertyId")
        nullableStringAdapter.toJson(writer, value.propertyId)
        writer.name("group")
        nullableStringAdapter.toJson(writer, value.group)
        writer.name("groupName")
        nullableStringAdapter.toJson(writer, value.groupName)
        writer.name("values")
        nullableListOfAttributeValueAdapter.toJson(writer, value.propertyValues)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${ProductAttribute::class.simpleName})"
}

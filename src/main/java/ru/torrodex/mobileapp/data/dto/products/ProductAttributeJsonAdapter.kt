/*
 * Reads and writes ProductAttribute as a JSON object with seven nullable keys. fromJson matches
 * each key through the options table and hands its value to one of three child adapters obtained
 * from Moshi. It also clears one bit of a mask per key seen. If all seven keys appeared, the
 * primary constructor is called directly. Otherwise Kotlin's default-arguments constructor is
 * looked up by reflection, cached in constructorRef, and given the mask so that absent keys keep
 * their declared defaults. toJson writes all seven keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.common.AttributeValue

class ProductAttributeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductAttribute>() {
    /**
     * The position of each name fixes the index selectName returns in fromJson, so title is 0 and
     * values is 6. Reordering these names means changing the when branches and their mask bits
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "name", "code", "type", "group", "groupName", "values")

    /**
     * One instance serves all five string keys: title, name, code, group and groupName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableTypeAdapter: JsonAdapter<ProductAttribute.Type?> =
        moshi.adapter(ProductAttribute.Type::class.java, emptySet(), "type")

    private val nullableListOfAttributeValueAdapter: JsonAdapter<List<AttributeValue>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AttributeValue::class.java),
            emptySet(),
            "values",
        )

    @Volatile
    private var constructorRef: Constructor<ProductAttribute>? = null

    @Suppress("RedundantExplicitType")
    override fun fromJson(reader: JsonReader): ProductAttribute {
        var title: String? = null
        var name: String? = null
        var code: String? = null
        var type: ProductAttribute.Type? = null
        var group: String? = null
        var groupName: String? = null
        var values: List<AttributeValue>? = null

        // All bits start set, and each key read clears its own bit, from 1 for title up to 64 for
        // values. For example, reading only title and type gives -1 and ~1 and ~8, which is ~9.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the property's default instead of falling back to it.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    groupName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    values = nullableListOfAttributeValueAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                -1 -> {
                    // selectName returns -1 for a name not in options, so both the name and its
                    // value are skipped. Unknown keys are ignored rather than causing an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~127 means the low seven bits are all clear, that is, every key was present, so no
        // default is needed.
        return if (mask0 == 127.inv()) {
            ProductAttribute(
                title = title,
                name = name,
                code = code,
                type = type,
                group = group,
                groupName = groupName,
                values = values,
            )
        } else {
            // The parameter list matches the seven properties, followed by the int mask and a
            // marker type. Set bits in the mask tell this constructor which parameters should take
            // their defaults.
            val localConstructor: Constructor<ProductAttribute> =
                this.constructorRef ?: ProductAttribute::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ProductAttribute.Type::class.java,
                    String::class.java,
                    String::class.java,
                    java.util.List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                title,
                name,
                code,
                type,
                group,
                groupName,
                values,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductAttribute?,
    ) {
        // A null value fails here instead of writing an empty object.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written even when its value is null. Whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.name("group")
        nullableStringAdapter.toJson(writer, value_.group)
        writer.name("groupName")
        nullableStringAdapter.toJson(writer, value_.groupName)
        writer.name("values")
        nullableListOfAttributeValueAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductAttribute)"
}

/*
 * Converts OfferItem to and from JSON objects whose keys match its four properties, passing each
 * value to a Moshi adapter looked up once at construction. While reading, a bit mask records which
 * keys appeared. When all four appear, the plain constructor is called. Otherwise a defaults-aware
 * constructor is found by reflection and kept in constructorRef. Writing emits the four keys in a
 * fixed order.
 */
package ru.torrodex.mobileapp.data.dto.products.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.products.ProductAttribute

class OfferItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferItem>() {
    /**
     * This is set on the first read that misses a key; it is volatile so a constructor stored by
     * one thread is visible to others, which would otherwise just repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OfferItem>? = null

    /**
     * The order here fixes the indexes that selectName returns: 0 id, 1 article, 2
     * offerAttributes, 3 available, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "article", "offerAttributes", "available")

    /**
     * Shared by id and article, since both are plain nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableListOfProductAttributeAdapter:
            JsonAdapter<List<ProductAttribute>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ProductAttribute::class.java), emptySet(), "offerAttributes")

    /**
     * Uses the boxed Boolean type, so a JSON null reads as null instead of failing as a primitive
     * would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "available")

    override fun fromJson(reader: JsonReader): OfferItem? {
        // Bits stay set for properties absent from the JSON, so their defaults apply.
        var mask = -1
        var id: String? = null
        var article: String? = null
        var offerAttributes: List<ProductAttribute>? = null
        var available: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present and gives the same null as the default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    article = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    offerAttributes = nullableListOfProductAttributeAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // An unknown key is dropped together with its value, so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, which means every key was present. For
        // example, reading only id and available leaves mask at -10, so the code below runs
        // instead.
        if (mask == -16) {
            return OfferItem(
                id = id,
                article = article,
                offerAttributes = offerAttributes,
                available = available
            )
        }
        // This constructor takes a trailing int mask and a marker argument, and it applies the
        // property default wherever a mask bit is still set.
        val localConstructor: Constructor<OfferItem> = this.constructorRef
            ?: OfferItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With mask -10, bits 2 and 4 are still set, so article and offerAttributes get their
        // defaults of null.
        return localConstructor.newInstance(id, article, offerAttributes, available, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: OfferItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written even when null; whether a null actually appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("article")
        nullableStringAdapter.toJson(writer, value.article)
        writer.name("offerAttributes")
        nullableListOfProductAttributeAdapter.toJson(writer, value.offerAttributes)
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value.available)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfferItem)"
}

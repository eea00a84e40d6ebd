/*
 * Decodes and encodes SearchSuggestionResultData, building one Moshi adapter per field type at
 * construction: parameterized list adapters for Category and ProductShortInfoWithPrice, and a
 * boxed Int adapter for the count. fromJson walks the object once, storing the values it
 * recognises and clearing a mask bit for each key. It then picks the primary constructor when
 * every key was seen, or the reflective defaults constructor otherwise. toJson writes the three
 * fields back under the same names.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchSuggestionResultDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchSuggestionResultData>() {
    /**
     * It is cached after the first reflective lookup, so later partial objects skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<SearchSuggestionResultData>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "categories",
            "products",
            "totalCount"
        )

    /**
     * Types.newParameterizedType supplies the full List<Category> type, which a plain class token
     * would erase, so Moshi can pick the element adapter.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Category::class.java
            ),
            emptySet(),
            "categories"
        )

    private val nullableListOfProductShortInfoWithPriceAdapter: JsonAdapter<List<ProductShortInfoWithPrice>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductShortInfoWithPrice::class.java
            ),
            emptySet(),
            "products"
        )

    /**
     * The boxed Integer type lets a JSON null map to null instead of failing as a primitive int
     * would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "totalCount"
        )

    override fun fromJson(reader: JsonReader): SearchSuggestionResultData {
        reader.beginObject()
        // a cleared bit marks a field that was present in the JSON
        var mask0 = -1
        var categories: List<Category>? = null
        var products: List<ProductShortInfoWithPrice>? = null
        var totalCount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    products = nullableListOfProductShortInfoWithPriceAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    totalCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 gives -8, whereas {"totalCount":3} leaves -5, so categories and
        // products take their defaults below.
        if (mask0 == -8) {
            return SearchSuggestionResultData(
                categories = categories,
                products = products,
                totalCount = totalCount
            )
        }
        // missing fields fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<SearchSuggestionResultData> =
            this.constructorRef ?: SearchSuggestionResultData::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments match the lookup above: the three field values, the mask telling which
        // parameters use defaults, and null for the marker. The nullable count is looked up as
        // Integer and the mask as primitive int.
        return localConstructor.newInstance(
            categories,
            products,
            totalCount,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data: SearchSuggestionResultData?,
    ) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null lists or a null count go through the field adapters' null handling, so with a
        // writer that does not serialize nulls the key is left out.
        writer.beginObject()
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, data.categories)
        writer.name("products")
        nullableListOfProductShortInfoWithPriceAdapter.toJson(writer, data.products)
        writer.name("totalCount")
        nullableIntAdapter.toJson(writer, data.totalCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchSuggestionResultData)"
}

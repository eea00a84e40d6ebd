/*
 * Converts ProductListingPageDTO to and from JSON with Moshi's streaming reader and writer. The
 * three nested adapters are built once from the Moshi instance when the adapter is constructed,
 * and every call reuses them. Both fromJson and toJson send each field through its matching
 * adapter. They use the JSON names subCategoryFeed, productItemList and productFilterList in place
 * of the Kotlin property names.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.torrodex.mobileapp.data.dto.categories.CategoryFull

class ProductListingPageDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductListingPageDTO>() {

    /**
     * The order here sets the indexes that selectName returns in fromJson: 0 for subCategoryFeed,
     * 1 for productItemList and 2 for productFilterList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "subCategoryFeed",
            "productItemList",
            "productFilterList")

    private val nullableListOfCategoryFullAdapter: JsonAdapter<List<CategoryFull>?> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, CategoryFull::class.java),
                    emptySet(), "subcategories")

    private val nullableProductListResultDataAdapter: JsonAdapter<ProductListResultData?> =
            moshi.adapter(ProductListResultData::class.java, emptySet(), "productsData")

    private val nullableListOfBaseFilterAdapter: JsonAdapter<List<BaseFilter>?> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, BaseFilter::class.java),
                    emptySet(), "filters")

    override fun fromJson(reader: JsonReader): ProductListingPageDTO {
        var subcategories: List<CategoryFull>? = null
        var productsData: ProductListResultData? = null
        var filters: List<BaseFilter>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and the key is skipped along with its value. A
            // repeated key overwrites the earlier value, and an absent key leaves its field null.
            when (reader.selectName(options)) {
                0 -> subcategories = nullableListOfCategoryFullAdapter.fromJson(reader)
                1 -> productsData = nullableProductListResultDataAdapter.fromJson(reader)
                2 -> filters = nullableListOfBaseFilterAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductListingPageDTO(
                subcategories = subcategories,
                productsData = productsData,
                filters = filters)
    }

    override fun toJson(writer: JsonWriter, value: ProductListingPageDTO?) {
        // A null value is refused with an exception here, so callers must wrap the adapter with
        // nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subCategoryFeed")
        nullableListOfCategoryFullAdapter.toJson(writer, value.subcategories)
        writer.name("productItemList")
        nullableProductListResultDataAdapter.toJson(writer, value.productsData)
        writer.name("productFilterList")
        nullableListOfBaseFilterAdapter.toJson(writer, value.filters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductListingPageDTO)"
}

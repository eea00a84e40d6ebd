/*
 * Converts StockInfo to and from JSON with Moshi. Keys are matched by options index, and a two-bit
 * mask records which were present. A missing key sends construction through the reflective
 * defaults constructor, which is cached after its first lookup. List elements are delegated to
 * whatever adapter Moshi supplies for StockInfoItem.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StockInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StockInfo>() {

    @Volatile
    private var constructorRef: Constructor<StockInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "storesQuantity",
        "regionQuantity",
    )

    /**
     * Built from a parameterized List<StockInfoItem> type, so Moshi resolves element conversion
     * through its StockInfoItem adapter.
     */
    private val nullableListOfStockInfoItemAdapter: JsonAdapter<List<StockInfoItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StockInfoItem::class.java),
            emptySet(),
            "storesQuantity"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "regionQuantity")

    override fun fromJson(reader: JsonReader): StockInfo {
        reader.beginObject()
        // Each bit left set marks a field missing from the JSON, so its default applies
        var mask = -1
        var storesQuantity: List<StockInfoItem>? = null
        var regionQuantity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    storesQuantity = nullableListOfStockInfoItemAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // Boxed Int, so a JSON null gives null instead of failing; the bit is cleared
                    // either way.
                    regionQuantity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present; a body holding only
        // storesQuantity leaves mask at -2 and uses the constructor below.
        if (mask == -4) {
            return StockInfo(storesQuantity = storesQuantity, regionQuantity = regionQuantity)
        }
        val localConstructor: Constructor<StockInfo> = this.constructorRef
            ?: StockInfo::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the lookup order: two properties, the mask, then null for the marker.
        return localConstructor.newInstance(storesQuantity, regionQuantity, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: StockInfo?): Unit = with(writer) {
        // Null input is rejected here rather than written; callers wanting null output need the
        // nullSafe wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("storesQuantity"); nullableListOfStockInfoItemAdapter.toJson(this, value.storesQuantity)
        name("regionQuantity"); nullableIntAdapter.toJson(this, value.regionQuantity)
        endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StockInfo)"
}

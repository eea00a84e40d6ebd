/*
 * Converts HelpRegion objects to and from JSON objects with the keys "regionName" and "items",
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson reads
 * keys in any order, drops unknown ones, and records found keys in an int mask. It then calls the
 * plain constructor or a default-argument constructor that is found once by reflection and cached.
 * toJson writes both keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HelpRegionJsonAdapter(moshi: Moshi) : JsonAdapter<HelpRegion>() {
    @Volatile
    private var constructorRef: Constructor<HelpRegion>? = null

    /**
     * selectName returns 0 for regionName, 1 for items and -1 for any other key, and these are the
     * branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regionName", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "regionName"
    )

    private val nullableListOfHelpRegionItemsAdapter: JsonAdapter<List<HelpRegionItems>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        HelpRegionItems::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): HelpRegion {
        reader.beginObject()
        // A set bit means that parameter takes its default. Only reading items clears a bit (bit
        // 1), so the mask goes from -1 to -3, while a regionName key leaves it unchanged.
        var mask = -1
        var regionName: String? = null
        var items: List<HelpRegionItems>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> regionName = nullableStringAdapter.fromJson(reader)
                1 -> {
                    items = nullableListOfHelpRegionItemsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default was read, so the constructor is called directly
        if (mask == -3) {
            return HelpRegion(
                regionName = regionName,
                items = items
            )
        }
        // Otherwise the synthetic constructor applies the defaults of the missing fields
        val localConstructor: Constructor<HelpRegion> = this.constructorRef
            ?: HelpRegion::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the lookup order: both fields, the mask, then null for the marker
        // parameter.
        return localConstructor.newInstance(regionName, items, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value_: HelpRegion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionName")
        nullableStringAdapter.toJson(writer, value_.regionName)
        writer.name("items")
        nullableListOfHelpRegionItemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(" + "HelpRegion" + ")"
}

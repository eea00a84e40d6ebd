/*
 * Converts ProductListItemAllOf to and from JSON with Moshi. Each of the seven keys is matched by
 * its position in a JsonReader.Options table, and its value is handed to a nullable adapter taken
 * from the Moshi instance when the adapter is built. While reading, a bit mask records which keys
 * appeared. If all seven appeared, the primary constructor is called; otherwise the synthetic
 * defaults constructor is found once by reflection and cached. Writing passes every property to
 * its adapter in the same fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class ProductListItemAllOfJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductListItemAllOf>() {
    public override fun toString(): String =
        "GeneratedJsonAdapter(${ProductListItemAllOf::class.java.simpleName})"

    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so
     * reordering them means renumbering the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "article",
        "badge",
        "advantages",
        "available",
        "reviewRate",
        "reviewCount",
        "similarModels",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "article")

    private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java,
        emptySet(), "badge")

    /**
     * The List type is built with Types.newParameterizedType so that Moshi resolves an element
     * adapter for Advantage rather than for a raw List.
     */
    private val nullableListOfAdvantageAdapter: JsonAdapter<List<Advantage?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Advantage::class.java),
        emptySet(), "advantages")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "reviewRate")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "reviewCount")

    private val nullableListOfProductShortInfoAdapter:
            JsonAdapter<List<ProductShortInfo?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductShortInfo::class.java),
        emptySet(), "similarModels")

    /**
     * Volatile lets a constructor cached by one thread be seen by others; two threads reading at
     * once may each do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<ProductListItemAllOf>? = null

    public override fun fromJson(reader: JsonReader): ProductListItemAllOf? {
        var article: String? = null
        var badge: Badge? = null
        var advantages: List<Advantage?>? = null
        var available: Boolean? = null
        var reviewRate: Float? = null
        var reviewCount: Int? = null
        var similarModels: List<ProductShortInfo?>? = null
        // All 32 bits start set, and each recognized key clears its own bit: article clears bit 0
        // and similarModels clears bit 6. A bit still set tells the defaults constructor to use
        // that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    article = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present and is passed as given.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    badge = nullableBadgeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    advantages = nullableListOfAdvantageAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    reviewRate = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    similarModels = nullableListOfProductShortInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the entire value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has only the low seven bits cleared, which means every key was seen. For
        // example, {"article":"A"} leaves mask0 at -2 (0xfffffffe), so the reflective path is
        // taken.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProductListItemAllOf(
                article = article,
                badge = badge,
                advantages = advantages,
                available = available,
                reviewRate = reviewRate,
                reviewCount = reviewCount,
                similarModels = similarModels
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ProductListItemAllOf> = this.constructorRef ?:
                ProductListItemAllOf::class.java.getDeclaredConstructor(String::class.java,
                Badge::class.java, List::class.java, Boolean::class.javaObjectType,
                Float::class.javaObjectType, Int::class.javaObjectType, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // mask0 tells the defaults constructor which parameters to default, and the trailing null
        // fills the DEFAULT_CONSTRUCTOR_MARKER slot.
        return localConstructor.newInstance(
            article,
            badge,
            advantages,
            available,
            reviewRate,
            reviewCount,
            similarModels,
            mask0,
            null
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null support wrap this
     * adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: ProductListItemAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        nullableStringAdapter.toJson(writer, value_.article)
        writer.name("badge")
        nullableBadgeAdapter.toJson(writer, value_.badge)
        writer.name("advantages")
        nullableListOfAdvantageAdapter.toJson(writer, value_.advantages)
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value_.available)
        writer.name("reviewRate")
        nullableFloatAdapter.toJson(writer, value_.reviewRate)
        writer.name("reviewCount")
        nullableIntAdapter.toJson(writer, value_.reviewCount)
        writer.name("similarModels")
        nullableListOfProductShortInfoAdapter.toJson(writer, value_.similarModels)
        writer.endObject()
    }
}

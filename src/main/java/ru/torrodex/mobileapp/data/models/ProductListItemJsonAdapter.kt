/*
 * Converts between JSON objects and ProductListItem for Moshi, reading thirteen named fields and
 * writing them back in a fixed order. The child adapters for strings, media, price, badge, the two
 * lists, the boxed numbers and the boolean are resolved once from the Moshi instance at
 * construction, and both directions reuse them. fromJson records in a bit mask which fields
 * appeared. When all of them did, it calls the plain constructor. Otherwise it uses a defaults
 * constructor, found by reflection on first need, handed the mask, and kept in a volatile field
 * for later calls.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JSON адаптер для парсинга записей [ProductListItem].
 */
class ProductListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductListItem>() {
    
    /**
     * Names are matched by their position in this list, so the branch indices in fromJson must
     * stay in the same order. A new field needs both an entry here and a new branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "code", "name", "url", "media", "price", "article",
        "badge", "advantages", "available", "reviewRate", "reviewCount", "similarModels"
    )
    
    /**
     * One string adapter serves id, code, name, url and article in both directions; the field name
     * given at lookup does not stop it being used for the other four.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val nullableMediaFormatAdapter = moshi.adapter<MediaFormat?>(MediaFormat::class.java, emptySet(), "media")
    private val nullablePriceAdapter = moshi.adapter<Price?>(Price::class.java, emptySet(), "price")
    private val nullableBadgeAdapter = moshi.adapter<Badge?>(Badge::class.java, emptySet(), "badge")
    private val nullableListOfAdvantageAdapter = moshi.adapter<List<Advantage>?>(
        Types.newParameterizedType(List::class.java, Advantage::class.java),
        emptySet(), "advantages"
    )
    /**
     * Boxed Java classes are requested so the resolved adapters match the nullable Boolean, Float
     * and Int properties and pass null through.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "available"
    )
    private val nullableFloatAdapter = moshi.adapter<Float?>(
        Float::class.javaObjectType,
        emptySet(), "reviewRate"
    )
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "reviewCount"
    )
    private val nullableListOfProductShortInfoAdapter = moshi.adapter<List<ProductShortInfo>?>(
        Types.newParameterizedType(List::class.java, ProductShortInfo::class.java),
        emptySet(), "similarModels"
    )

    /**
     * Holds the defaults constructor, which stays null until some payload lacks a field.
     * Concurrent first calls may each look it up and store it, which only repeats the reflection
     * work.
     */
    @Volatile
    private var constructorRef: Constructor<ProductListItem>? = null

    override fun fromJson(reader: JsonReader): ProductListItem {
        reader.beginObject()
        // Starts with every bit set. Each field found clears its own bit, from bit 0 for id to bit
        // 12 for similarModels. A bit still set at the end tells the defaults constructor to use
        // that parameter's default.
        var mask = -1
        var id: String? = null
        var code: String? = null
        var name: String? = null
        var url: String? = null
        var media: MediaFormat? = null
        var price: Price? = null
        var article: String? = null
        var badge: Badge? = null
        var advantages: List<Advantage>? = null
        var available: Boolean? = null
        var reviewRate: Float? = null
        var reviewCount: Int? = null
        var similarModels: List<ProductShortInfo>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // -2 is every bit but bit 0. Each later branch clears the next bit: -3 for bit
                    // 1, -5 for bit 2, and so on up to -4097 for bit 12. A field given as JSON
                    // null still clears its bit, so null is passed rather than the default.
                    mask = mask and -2
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    media = nullableMediaFormatAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                    mask = mask and -33
                }
                6 -> {
                    article = nullableStringAdapter.fromJson(reader)
                    mask = mask and -65
                }
                7 -> {
                    badge = nullableBadgeAdapter.fromJson(reader)
                    mask = mask and -129
                }
                8 -> {
                    advantages = nullableListOfAdvantageAdapter.fromJson(reader)
                    mask = mask and -257
                }
                9 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -513
                }
                10 -> {
                    reviewRate = nullableFloatAdapter.fromJson(reader)
                    mask = mask and -1025
                }
                11 -> {
                    reviewCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and -2049
                }
                12 -> {
                    similarModels = nullableListOfProductShortInfoAdapter.fromJson(reader)
                    mask = mask and -4097
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its whole value, nested or not, are skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        
        // -8192 is -1 with the low 13 bits clear, reached only when all thirteen fields appeared.
        // In that case no defaults are needed and no reflection is used. Example: a body with just
        // id and price gives mask = -1 and -2 and -33 = -34, which fails this test.
        if (mask == -8192) {
            return ProductListItem(
                id, code, name, url, media, price, article, badge, advantages,
                available, reviewRate, reviewCount, similarModels
            )
        }

        // The lookup lists the thirteen property types, then the int mask and the
        // DefaultConstructorMarker that Kotlin adds to the synthetic constructor of a class with
        // default values. Any change to ProductListItem's properties must be mirrored here, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val ctor = constructorRef ?: ProductListItem::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            MediaFormat::class.java, Price::class.java, String::class.java, Badge::class.java,
            List::class.java, Boolean::class.javaObjectType, Float::class.javaObjectType,
            Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        
        // The trailing null fills the marker slot. With the mask -34 from the example, bits 1 to 4
        // and 6 to 12 are still set, so every field except id and price takes its declared
        // default.
        return ctor.newInstance(
            id, code, name, url, media, price, article, badge, advantages,
            available, reviewRate, reviewCount, similarModels, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen names are written on every call, in the same order as options, even for
        // null properties. Whether a null value keeps its name in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("media")
        nullableMediaFormatAdapter.toJson(writer, value.media)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("article")
        nullableStringAdapter.toJson(writer, value.article)
        writer.name("badge")
        nullableBadgeAdapter.toJson(writer, value.badge)
        writer.name("advantages")
        nullableListOfAdvantageAdapter.toJson(writer, value.advantages)
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value.available)
        writer.name("reviewRate")
        nullableFloatAdapter.toJson(writer, value.reviewRate)
        writer.name("reviewCount")
        nullableIntAdapter.toJson(writer, value.reviewCount)
        writer.name("similarModels")
        nullableListOfProductShortInfoAdapter.toJson(writer, value.similarModels)
        writer.endObject()
    }

    /**
     * The returned label names the adapted type, which helps when adapters are printed while
     * debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ProductListItem)"
}

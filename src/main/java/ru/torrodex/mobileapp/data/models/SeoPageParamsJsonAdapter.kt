/*
 * Converts a JSON object to SeoPageParams and back with Moshi, matching keys by exact name.
 * Reading walks the object once, hands each known key to the adapter for that property's type, and
 * records which keys were seen in a bit mask; unknown keys are skipped. When all fifteen keys were
 * seen it calls the plain constructor. Otherwise it calls the defaults constructor through
 * reflection and caches that lookup. Writing emits every property under its key in one fixed
 * order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeoPageParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SeoPageParams>() {
    /**
     * A key's position in this list is the index selectName returns, the matching case in fromJson
     * and the mask bit that case clears, so adding, removing or reordering a key must keep all
     * three in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
            "ogTitle", "ogDescription", "ogType", "ogSiteName", "ogUrl", "ogImage", "h1",
            "seoText", "canonical", "robotsNoIndex", "robotsNoFollow", "breadcrumbs", "redirect")

    /**
     * One string adapter serves all eleven string properties, from title through canonical.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * The boxed Boolean class is requested so the adapter can yield null, which a primitive
     * boolean cannot hold.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "robotsNoIndex")

    /**
     * Built as a parameterized List type so Moshi reads each element with the Link adapter instead
     * of as an untyped value.
     */
    private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "breadcrumbs")

    private val nullableSeoRedirectItemAdapter: JsonAdapter<SeoRedirectItem?> = moshi.adapter(SeoRedirectItem::class.java, emptySet(), "redirect")

    /**
     * Filled on the first object with missing keys and reused afterwards; volatile makes the
     * stored reference visible across threads, and if two threads race, both look up and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SeoPageParams>? = null

    /**
     * Throws if the next token is not an object. A key given twice keeps its last value, and an
     * explicit JSON null counts as present, clearing its bit just as a real value does.
     */
    override fun fromJson(reader: JsonReader): SeoPageParams {
        var title: String? = null
        var description: String? = null
        var ogTitle: String? = null
        var ogDescription: String? = null
        var ogType: String? = null
        var ogSiteName: String? = null
        var ogUrl: String? = null
        var ogImage: String? = null
        var h1: String? = null
        var seoText: String? = null
        var canonical: String? = null
        var robotsNoIndex: Boolean? = null
        var robotsNoFollow: Boolean? = null
        var breadcrumbs: List<Link>? = null
        var redirect: SeoRedirectItem? = null
        // Each property read clears its bit; set bits tell the defaults constructor what to fill in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ogTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ogDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    ogType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    ogSiteName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    ogUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    ogImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    h1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    seoText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    canonical = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    robotsNoIndex = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    robotsNoFollow = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    breadcrumbs = nullableListOfLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    redirect = nullableSeoRedirectItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the loop
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 14 are all cleared only when every key appeared, which gives 0xffff8000. If
        // the input holds only title, the mask ends as 0xfffffffe, so the reflective branch below
        // runs with title set and the other fourteen properties defaulted.
        if (mask0 == 0xffff8000.toInt()) {
            return SeoPageParams(
                title = title,
                description = description,
                ogTitle = ogTitle,
                ogDescription = ogDescription,
                ogType = ogType,
                ogSiteName = ogSiteName,
                ogUrl = ogUrl,
                ogImage = ogImage,
                h1 = h1,
                seoText = seoText,
                canonical = canonical,
                robotsNoIndex = robotsNoIndex,
                robotsNoFollow = robotsNoFollow,
                breadcrumbs = breadcrumbs,
                redirect = redirect
            )
        } else {
            // The parameter list must match the data class constructor order exactly, followed by
            // the primitive int mask and the marker type of Kotlin's defaults constructor; the
            // Booleans are boxed.
            val localConstructor: Constructor<SeoPageParams> = this.constructorRef ?: SeoPageParams::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java, SeoRedirectItem::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the same order. Each property whose bit is still set takes its
            // declared default, which is null for every property here, and the trailing null fills
            // the marker slot.
            return localConstructor.newInstance(title, description, ogTitle, ogDescription, ogType, ogSiteName, ogUrl, ogImage, h1, seoText, canonical, robotsNoIndex, robotsNoFollow, breadcrumbs, redirect, mask0, null)
        }
    }

    /**
     * A null value is rejected instead of written, so callers that need to write null must wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SeoPageParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen names are written in declaration order, whatever their values; whether null
        // properties appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("ogTitle")
        nullableStringAdapter.toJson(writer, value.ogTitle)
        writer.name("ogDescription")
        nullableStringAdapter.toJson(writer, value.ogDescription)
        writer.name("ogType")
        nullableStringAdapter.toJson(writer, value.ogType)
        writer.name("ogSiteName")
        nullableStringAdapter.toJson(writer, value.ogSiteName)
        writer.name("ogUrl")
        nullableStringAdapter.toJson(writer, value.ogUrl)
        writer.name("ogImage")
        nullableStringAdapter.toJson(writer, value.ogImage)
        writer.name("h1")
        nullableStringAdapter.toJson(writer, value.h1)
        writer.name("seoText")
        nullableStringAdapter.toJson(writer, value.seoText)
        writer.name("canonical")
        nullableStringAdapter.toJson(writer, value.canonical)
        writer.name("robotsNoIndex")
        nullableBooleanAdapter.toJson(writer, value.robotsNoIndex)
        writer.name("robotsNoFollow")
        nullableBooleanAdapter.toJson(writer, value.robotsNoFollow)
        writer.name("breadcrumbs")
        nullableListOfLinkAdapter.toJson(writer, value.breadcrumbs)
        writer.name("redirect")
        nullableSeoRedirectItemAdapter.toJson(writer, value.redirect)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeoPageParams)"
}

/*
 * Converts JSON objects to and from MainPageContentBlock for Moshi. fromJson matches each key
 * against the options table and decodes its value with one of four delegate adapters. It also
 * clears one bit of a presence mask for every key it sees. When all eight keys appear it calls the
 * constructor directly; otherwise the mask goes to Kotlin's defaults constructor, which is looked
 * up by reflection and cached in constructorRef. toJson writes the same eight names in a fixed
 * order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainPageContentBlockJsonAdapter(moshi: Moshi) : JsonAdapter<MainPageContentBlock>() {
    /**
     * Key order fixes the index that selectName returns. The when branches in fromJson rely on it,
     * and the key at index i clears bit 1 shl i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle", "description", "image", "url", "internalLink", "leftOriented")

    /**
     * A boxed Int type, so a JSON null decodes to null instead of failing as a primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * This one String adapter serves title, subtitle, description and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> = moshi.adapter(MediaFormat::class.java, emptySet(), "image")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "internalLink")

    /**
     * Cache of the reflective defaults constructor, volatile so that other threads see it once
     * set. Two threads racing on the first partial object may both look it up; the later store
     * only replaces an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MainPageContentBlock>? = null

    /**
     * The reader must be at a JSON object, or beginObject throws. Keys may come in any order, and
     * a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MainPageContentBlock? {
        reader.beginObject()

        var id: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var image: MediaFormat? = null
        var url: String? = null
        var internalLink: Boolean? = null
        var leftOriented: Boolean? = null
        // All bits start set, meaning every parameter would take its default. An explicit null
        // still clears its bit, so that field gets the JSON null rather than its default, which
        // here is also null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    image = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    internalLink = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    leftOriented = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()

        // All eight low bits cleared gives 0xffffff00. For example, {"id":5,"title":"A"} leaves
        // 0xfffffffc, so the reflective path runs with bits 2 to 7 asking for defaults for
        // subtitle through leftOriented.
        if (mask0 == 0xffffff00.toInt()) {
            // Every field was present, so the constructor is called directly.
            @Suppress("UNCHECKED_CAST")
            return MainPageContentBlock(
                id = id,
                title = title,
                subtitle = subtitle,
                description = description,
                image = image,
                url = url,
                internalLink = internalLink,
                leftOriented = leftOriented
            )
        }

        // Some fields were absent: the defaults constructor is looked up once by reflection
        // and the mask tells it which parameters take their default values.
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameter types mirror Kotlin's synthetic defaults constructor: the eight
            // properties boxed, then the int mask, then the marker type.
            localConstructor = MainPageContentBlock::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                MediaFormat::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // Arguments follow the lookup order above, and the trailing null fills the marker slot.
        return localConstructor!!.newInstance(
            id,
            title,
            subtitle,
            description,
            image,
            url,
            internalLink,
            leftOriented,
            mask0,
            null)
    }

    /**
     * Every key is named even for null properties; whether a null is actually written follows the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, block: MainPageContentBlock?) {
        if (block == null) {
            // A null top-level value is rejected; nullSafe() wraps this adapter so that it writes
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, block.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, block.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, block.subtitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, block.description)
        writer.name("image")
        nullableMediaFormatAdapter.toJson(writer, block.image)
        writer.name("url")
        nullableStringAdapter.toJson(writer, block.url)
        writer.name("internalLink")
        nullableBooleanAdapter.toJson(writer, block.internalLink)
        writer.name("leftOriented")
        nullableBooleanAdapter.toJson(writer, block.leftOriented)
        writer.endObject()
    }

    /**
     * Yields GeneratedJsonAdapter(MainPageContentBlock); 42 is only the builder's initial
     * capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("MainPageContentBlock")
        append(')')
    }
}

/*
 * Reads and writes AgeGroup as a JSON object with six keys, each handled by a nullable adapter
 * taken from Moshi: Int, String, MediaFormat, Boolean and a parameterized List of Link. fromJson
 * gathers values into locals and clears one mask bit per key seen. When all six keys were seen it
 * calls the direct constructor; otherwise it calls the reflective default-arguments constructor,
 * cached after first use. toJson emits the same six keys in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This class is auto generated
 *
 */
class AgeGroupJsonAdapter(moshi: Moshi) : JsonAdapter<AgeGroup>() {
    /**
     * The position of each name here is the selectName result handled in the when of fromJson.
     * Reordering the names without reordering the branches would assign values to the wrong
     * properties.
     */
    private val options: Options = Options.of("id", "title", "image", "url", "internalLink", "links")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
                Int::class.javaObjectType, emptySet(),
                "id"
            )

    /**
     * Shared by title and url, since both are nullable Strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
                String::class.java, emptySet(),
                "title"
            )

    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> = moshi.adapter(
                MediaFormat::class.java, emptySet(),
                "image"
            )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
                Boolean::class.javaObjectType, emptySet(),
                "internalLink"
            )

    /**
     * Types.newParameterizedType describes List of Link, so Moshi resolves an element adapter for
     * Link rather than a raw List.
     */
    private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> = moshi.adapter(
                Types.newParameterizedType(
                        List::class.java,
                        Link::class.java
                      ), emptySet(),
                "links"
            )

    /**
     * The lookup asks for the six property types, then an Int mask and the marker type, which
     * matches the Kotlin synthetic constructor for default arguments.
     */
    @Volatile
    private var constructorRef: Constructor<AgeGroup>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AgeGroup").append(')')
    }

    override fun fromJson(reader: JsonReader): AgeGroup {
        var id: Int? = null
        var title: String? = null
        var image: MediaFormat? = null
        var url: String? = null
        var internalLink: Boolean? = null
        var links: List<Link>? = null
        // Uses one bit per property, from bit 0 for id to bit 5 (0x20) for links. A bit still set
        // after the loop means that key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    image = nullableMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    internalLink = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    links = nullableListOfLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // A key outside the six names is consumed together with its whole value,
                    // nested objects included, so the loop keeps reading the following keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared. For example, JSON holding only id and title
        // gives -1 and ~1 and ~2 = -4, so the reflective path runs with bits 2 to 5 still set.
        if (mask0 == -64) {
            return AgeGroup(id, title, image, url, internalLink, links)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                AgeGroup::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    MediaFormat::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Integer::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. Each set bit in mask0 tells the
            // constructor to replace that argument with its default.
            return localConstructor.newInstance(
                id,
                title,
                image,
                url,
                internalLink,
                links,
                mask0,
                null
            )
        }
    }

    /**
     * A null AgeGroup throws instead of writing JSON null; the nullSafe wrapper named in the
     * message covers that case.
     */
    override fun toJson(writer: JsonWriter, value: AgeGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null. Whether such nulls reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("image")
        nullableMediaFormatAdapter.toJson(writer, value.image)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.name("internalLink")
        nullableBooleanAdapter.toJson(writer, value.internalLink)

        writer.name("links")
        nullableListOfLinkAdapter.toJson(writer, value.links)

        writer.endObject()
    }
}

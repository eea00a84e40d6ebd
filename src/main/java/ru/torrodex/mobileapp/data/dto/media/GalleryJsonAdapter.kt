/*
 * Converts Gallery to and from JSON with Moshi and hands each list property to a list adapter
 * taken from the Moshi instance. fromJson records in a bitmask which keys it saw. When all three
 * are present it builds the object directly; otherwise it uses Kotlin's default-arguments
 * constructor, found by reflection and cached in constructorRef. toJson writes the three names in
 * a fixed order.
 */
package ru.torrodex.mobileapp.data.dto.media

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GalleryJsonAdapter(moshi: Moshi) : JsonAdapter<Gallery>() {

    /**
     * Volatile so that a constructor looked up on one thread is seen by the others; a race at
     * worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Gallery>? = null

    /**
     * selectName returns the position in this list: 0 for images, 1 for videos, 2 for gifs, or -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images", "videos", "gifs")

    private val nullableListOfMediaFormatAdapter: JsonAdapter<List<MediaFormat>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MediaFormat::class.java), emptySet(), "images"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "videos"
    )

    override fun fromJson(reader: JsonReader): Gallery {
        var images: List<MediaFormat>? = null
        var videos: List<String>? = null
        var gifs: List<String>? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    images = nullableListOfMediaFormatAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    videos = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    gifs = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields don't break
                    // parsing. A repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }

        reader.endObject()

        // -8 is -1 with its three low bits cleared, which means all three keys appeared.
        if (mask == -8) {
            return Gallery(images, videos, gifs)
        }

        // Missing properties are filled with their defaults by the synthetic constructor
        val constructor = constructorRef ?: Gallery::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Set bits tell the synthetic constructor to use a default. With only videos present the
        // mask is -3, so images and gifs take their default of null.
        return constructor.newInstance(images, videos, gifs, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Gallery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("images")
        nullableListOfMediaFormatAdapter.toJson(writer, value_.images)

        writer.name("videos")
        nullableListOfStringAdapter.toJson(writer, value_.videos)

        writer.name("gifs")
        nullableListOfStringAdapter.toJson(writer, value_.gifs)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Gallery)"
    }

}

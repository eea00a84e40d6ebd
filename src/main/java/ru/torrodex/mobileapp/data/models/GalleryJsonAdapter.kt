/*
 * Converts Gallery objects to and from JSON with Moshi, skipping unknown keys. fromJson reads each
 * of the three lists and clears one bit of mask0 per key it sees. If all three keys appeared, it
 * calls the plain constructor. Otherwise it passes the mask to Kotlin's default-argument
 * constructor, looked up by reflection once and kept in constructorRef, so that missing lists get
 * their null defaults. toJson writes images, videos and gifs in that order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GalleryJsonAdapter(moshi: Moshi) : JsonAdapter<Gallery>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "images", "videos", "gifs"
    )

    /**
     * Delegates each MediaFormat element to whatever adapter Moshi has for that type, so element
     * parsing rules live there.
     */
    private val nullableListOfMediaFormatAdapter: JsonAdapter<List<MediaFormat>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MediaFormat::class.java),
            emptySet(),
            "images"
        )

    /**
     * Shared by videos and gifs, since both are lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "videos"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<Gallery>? = null

    override fun fromJson(reader: JsonReader): Gallery {
        reader.beginObject()
        // A cleared bit marks a defaulted parameter that was read from the JSON.
        var mask0 = -1
        var images: List<MediaFormat>? = null
        var videos: List<String>? = null
        var gifs: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    images = nullableListOfMediaFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    videos = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    gifs = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~7 means bits 1, 2 and 4 were all cleared. For example, {"images":[],"gifs":null} clears
        // 1 and 4, giving ~5 (-6), so the reflective path runs with videos defaulted to null.
        if (mask0 == 7.inv()) {
            return Gallery(
                images = images,
                videos = videos,
                gifs = gifs
            )
        }
        val localConstructor: Constructor<Gallery> = this.constructorRef
            ?: Gallery::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot that Kotlin's default-argument
        // constructor requires.
        return localConstructor.newInstance(
            images,
            videos,
            gifs,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Gallery?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null lists are passed to the adapter as null; whether the key then appears depends on
        // the writer's serializeNulls setting.
        writer.name("images")
        nullableListOfMediaFormatAdapter.toJson(writer, value.images)
        writer.name("videos")
        nullableListOfStringAdapter.toJson(writer, value.videos)
        writer.name("gifs")
        nullableListOfStringAdapter.toJson(writer, value.gifs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${Gallery::class.java.simpleName})"

}

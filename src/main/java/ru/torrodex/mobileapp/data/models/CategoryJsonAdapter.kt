/*
 * Converts Category objects to and from JSON objects with Moshi, using delegate adapters for Long,
 * String, Badge and MediaFormat values. fromJson fills six locals and clears a bit per recognized
 * name. When all six bits are cleared, it builds the object directly; otherwise it falls back to
 * the reflective defaults constructor, which it caches after the first lookup. toJson emits the
 * six names in the same order as options.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

public class CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(")
            append("Category")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): Category {
        reader.beginObject()
        // One bit per property in options order; it stays set for every property the JSON never
        // mentions.
        var _flag_0: Int = -1
        var _local_0: Long? = null
        var _local_1: String? = null
        var _local_2: String? = null
        var _local_3: String? = null
        var _local_4: Badge? = null
        var _local_5: MediaFormat? = null
        _reader@while (true) {
            if (!reader.hasNext()) {
                break@_reader
            }

            // Index -1 means the name is not one of the six, and that name and its value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Here id is a nullable Long, unlike the Int id in CategoryFull, so a number
                    // outside the Long range fails in the delegate adapter.
                    _local_0 = nullableLongAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (1.inv())
                }

                1 -> {
                    _local_1 = nullableStringAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (2.inv())
                }

                2 -> {
                    _local_2 = nullableStringAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (4.inv())
                }

                3 -> {
                    _local_3 = nullableStringAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (8.inv())
                }

                4 -> {
                    _local_4 = nullableBadgeAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (16.inv())
                }

                5 -> {
                    _local_5 = nullableMediaFormatAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (32.inv())
                }

                else -> {
                }
            }
        }

        reader.endObject()
        // All six property bits cleared: every property was present, so no defaults are needed
        if (_flag_0 == -64) {
            return Category(
                id = _local_0,
                code = _local_1,
                title = _local_2,
                url = _local_3,
                badge = _local_4,
                media = _local_5
            )
        }

        // The defaults constructor takes the six values plus an Int mask and a marker parameter;
        // it is resolved once and kept in constructorRef.
        var _constructor_0: Constructor<Category>? = this.constructorRef
        if (_constructor_0 == null) {
            @Suppress("UNCHECKED_CAST")
            _constructor_0 = Category::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, Badge::class.java, MediaFormat::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
            this.constructorRef = _constructor_0
        }

        // Example: JSON with only "code" and "title" gives _flag_0 = -1 & ~2 & ~4 = -7, so id,
        // url, badge and media get their defaults, while code and title keep the read values, even
        // if null.
        return _constructor_0.newInstance(_local_0, _local_1, _local_2, _local_3, _local_4, _local_5, _flag_0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Category?): Unit {
        if (value_ == null) {
            // A null value_ throws here with this message instead of writing anything.
            Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_!!.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_!!.code)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_!!.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_!!.url)
        writer.name("badge")
        nullableBadgeAdapter.toJson(writer, value_!!.badge)
        writer.name("media")
        nullableMediaFormatAdapter.toJson(writer, value_!!.media)
        writer.endObject()
    }

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * The order of names fixes both the when indices and the bit assigned to each property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "title", "url", "badge", "media")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(), "badge")
    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> = moshi.adapter(MediaFormat::class.java, emptySet(), "media")

    /**
     * Volatile makes the lazily cached constructor visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Category>? = null
}

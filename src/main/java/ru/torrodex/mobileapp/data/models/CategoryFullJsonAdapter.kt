/*
 * Converts CategoryFull objects to and from JSON objects with Moshi, handing each property value
 * to a per-type delegate adapter built once from the Moshi instance. While reading, fromJson
 * records in a bitmask which of the ten known names it has seen. If all ten were present, it calls
 * the primary constructor directly. Otherwise it calls the Kotlin defaults constructor through
 * reflection, looked up on first use and cached in constructorRef, so that absent properties take
 * their declared defaults. toJson writes every property name in a fixed order through the same
 * delegates.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

public class CategoryFullJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryFull>() {
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(")
            append("CategoryFull")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): CategoryFull {
        reader.beginObject()
        // Starts with all bits set; bit n is cleared when the name at index n of options is read,
        // so any bit still set marks a property to be filled from its Kotlin default.
        var _flag_0: Int = -1
        var _local_0: Int? = null
        var _local_1: String? = null
        var _local_2: String? = null
        var _local_3: String? = null
        var _local_4: Badge? = null
        var _local_5: MediaFormat? = null
        var _local_6: Int? = null
        var _local_7: Int? = null
        var _local_8: String? = null
        var _local_9: Boolean? = null
        _reader@while (true) {
            if (!reader.hasNext()) {
                break@_reader
            }

            // selectName returns the index of the next name in options, or -1 for a name not in
            // the list, so the branch numbers below must follow the order of options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value must be consumed, or the next
                    // hasNext/selectName would land inside that value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null and a missing key both leave null here, but only a read clears
                    // the bit, so an explicit null replaces the default while a missing key keeps
                    // it.
                    _local_0 = nullableIntAdapter.fromJson(reader)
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

                6 -> {
                    _local_6 = nullableIntAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (64.inv())
                }

                7 -> {
                    _local_7 = nullableIntAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (128.inv())
                }

                8 -> {
                    _local_8 = nullableStringAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (256.inv())
                }

                9 -> {
                    _local_9 = nullableBooleanAdapter.fromJson(reader)
                    _flag_0 = _flag_0 and (512.inv())
                }

                else -> {
                }
            }
        }

        reader.endObject()
        // All ten property bits cleared: every property was present, so no defaults are needed
        if (_flag_0 == -1024) {
            return CategoryFull(
                id = _local_0,
                code = _local_1,
                title = _local_2,
                url = _local_3,
                badge = _local_4,
                media = _local_5,
                parentId = _local_6,
                depthLevel = _local_7,
                description = _local_8,
                superModelMode = _local_9
            )
        }

        // Example: with only "id" and "title" read, _flag_0 is -1 & ~1 & ~4 = -6, not -1024, so
        // control reaches this defaults path and the other eight properties come from their
        // defaults.
        var _constructor_0: Constructor<CategoryFull>? = this.constructorRef
        if (_constructor_0 == null) {
            @Suppress("UNCHECKED_CAST")
            _constructor_0 = CategoryFull::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Badge::class.java, MediaFormat::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
            this.constructorRef = _constructor_0
        }

        // The flag goes in as the defaults mask, and null fills the marker slot; each set low bit
        // tells the constructor to ignore the passed value and use that parameter's default.
        return _constructor_0.newInstance(_local_0, _local_1, _local_2, _local_3, _local_4, _local_5, _local_6, _local_7, _local_8, _local_9, _flag_0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: CategoryFull?): Unit {
        if (value_ == null) {
            // requireNonNull throws with this message when value_ is null, so the !! dereferences
            // below are only reached with a non-null value.
            Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_!!.id)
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
        writer.name("parentId")
        nullableIntAdapter.toJson(writer, value_!!.parentId)
        writer.name("depthLevel")
        nullableIntAdapter.toJson(writer, value_!!.depthLevel)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_!!.description)
        writer.name("superModelMode")
        nullableBooleanAdapter.toJson(writer, value_!!.superModelMode)
        writer.endObject()
    }

    /**
     * Shared by id, parentId and depthLevel, which all read and write as nullable boxed Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * The position of each name here is the index selectName returns and the bit fromJson clears
     * for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "title", "url", "badge", "media", "parentId", "depthLevel", "description", "superModelMode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(), "badge")
    private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> = moshi.adapter(MediaFormat::class.java, emptySet(), "media")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "superModelMode")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; concurrent first
     * calls may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryFull>? = null
}

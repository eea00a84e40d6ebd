/*
 * Maps Advantage to and from a JSON object with five keys. The four string keys share one nullable
 * String adapter, and the nested level object is handed to the adapter Moshi supplies for
 * AdvantageLevel. fromJson tracks seen keys in a five-bit mask. It uses the direct constructor
 * only when all five keys were present; otherwise it uses the defaults constructor found by
 * reflection and cached in constructorRef. toJson writes the same five keys in the same order and
 * rejects a null object.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdvantageJsonAdapter(moshi: Moshi) : JsonAdapter<Advantage>()
        {
    /**
     * Positions 0 to 4 decide which branch runs and which bit (1, 2, 4, 8, 16) gets cleared, so
     * adding a key means extending this list, the when, the mask check and the constructor
     * signature together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "description",
            "icon", "level")

    @Volatile
    private var constructorRef: Constructor<Advantage>? = null

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    /**
     * Resolved once in the constructor; a JSON null for level comes back as null, not as an empty
     * AdvantageLevel.
     */
    private val nullableAdvantageLevelAdapter: JsonAdapter<AdvantageLevel?> = moshi.adapter(
            AdvantageLevel::class.java, emptySet(), "level")

    override fun fromJson(reader: JsonReader): Advantage {
        reader.beginObject()
        var code: String? = null
        var title: String? = null
        var description: String? = null
        var icon: String? = null
        var level: AdvantageLevel? = null
        // Each cleared bit marks a property that was read; set bits fall back to defaults.
        var mask0 = -1
        // Unknown names are skipped together with their whole value, nested objects included, so
        // extra server fields do not break parsing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    level = nullableAdvantageLevelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 31.inv() is -32, covering all five bits. A body with only code and title yields -1 and
        // ~1 and ~2 = -4, so description, icon and level come from defaults via reflection.
        if (mask0 == 31.inv()) {
            return Advantage(
                    code,
                    title,
                    description,
                    icon,
                    level
            )
        } else {
            // The argument types follow the declaration order of Advantage's properties, with
            // AdvantageLevel fifth, then the Int mask and the marker; newInstance below passes
            // values in that same order and null for the marker.
            val localConstructor: Constructor<Advantage>? = this.constructorRef ?:
                    Advantage::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    AdvantageLevel::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            val instance = localConstructor!!.newInstance(
                    code,
                    title,
                    description,
                    icon,
                    level,
                    mask0,
                    null
            )
            return instance
        }
    }

    /**
     * Throws instead of writing JSON null; a caller needing null support must wrap the adapter
     * with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: Advantage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("level")
        nullableAdvantageLevelAdapter.toJson(writer, value.level)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Advantage)"
}

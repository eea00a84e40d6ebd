/*
 * Converts JSON objects to and from SizeGridV2, whose two lists are decoded by adapters obtained
 * from Moshi for SizeGridSection and SizeGridTabV2 elements. fromJson records in mask0 which of
 * the two keys appeared and uses it to decide whether the reflective default-parameter constructor
 * is needed. toJson always emits both keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * `JsonAdapter` для [SizeGridV2].
 */
@Suppress(
    "UNCHECKED_CAST",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "LocalVariableName",
    "PropertyName",
    "RemoveRedundantQualifierName",
    "unused"
)
class SizeGridV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SizeGridV2>() {
    /**
     * Index 0 is "sections" and index 1 is "sizeGrids", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sections",
        "sizeGrids"
    )

    private val nullableListOfSizeGridSectionAdapter: JsonAdapter<List<SizeGridSection>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SizeGridSection::class.java),
        emptySet(),
        "sections"
    )

    /**
     * Each element of "sizeGrids" is decoded by whatever adapter Moshi supplies for SizeGridTabV2.
     */
    private val nullableListOfSizeGridTabV2Adapter: JsonAdapter<List<SizeGridTabV2>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SizeGridTabV2::class.java),
        emptySet(),
        "sizeGrids"
    )

    @Volatile
    private var constructorRef: Constructor<SizeGridV2>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SizeGridV2 {
        var sections: List<SizeGridSection>? = null
        var sizeGrids: List<SizeGridTabV2>? = null
        // Bit 0x1 marks sections as seen and bit 0x2 marks sizeGrids; a key present with a JSON
        // null value still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sections = nullableListOfSizeGridSectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    sizeGrids = nullableListOfSizeGridTabV2Adapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with both low bits cleared. For example, {"sizeGrids":[]} leaves the
        // mask at 0xFFFFFFFE, so sections falls back to its declared default, null.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            SizeGridV2(
                sections = sections,
                sizeGrids = sizeGrids
            )
        } else {
            // The constructor is looked up once and stored in the volatile field; its parameters
            // are the two lists, the Int mask and the marker type.
            val localConstructor: Constructor<SizeGridV2> = constructorRef
                ?: SizeGridV2::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The final null fills the marker slot, and only the mask bits decide which defaults
            // apply.
            localConstructor.newInstance(
                sections,
                sizeGrids,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SizeGridV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // For a null list, the key is dropped unless the writer serializes nulls.
        writer.name("sections")
        nullableListOfSizeGridSectionAdapter.toJson(writer, value.sections)
        writer.name("sizeGrids")
        nullableListOfSizeGridTabV2Adapter.toJson(writer, value.sizeGrids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SizeGridV2)"
}

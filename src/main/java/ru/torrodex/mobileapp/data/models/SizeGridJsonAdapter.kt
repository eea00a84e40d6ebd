/*
 * Converts a SizeGrid to and from a JSON object with the keys sections and sizeGrids, each holding
 * a list decoded by an adapter built for that element type. fromJson records which keys appeared
 * in a bitmask. If both appeared, it calls the constructor directly. Otherwise it calls the
 * reflective default-argument constructor, which is kept in constructorRef after the first lookup.
 * toJson writes both keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SizeGridJsonAdapter(moshi: Moshi) : JsonAdapter<SizeGrid>() {
    /**
     * Index 0 and 1 here are the selectName results the when branches test, and also the mask bits
     * they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sections", "sizeGrids")

    /**
     * Parameterized list types are needed so that the elements are decoded as SizeGridSection and
     * SizeGridTab objects and not as generic maps.
     */
    private val nullableListOfSizeGridSectionAdapter: JsonAdapter<List<SizeGridSection>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SizeGridSection::class.java),
            emptySet(),
            "sections"
        )

    private val nullableListOfSizeGridTabAdapter: JsonAdapter<List<SizeGridTab>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SizeGridTab::class.java),
            emptySet(),
            "sizeGrids"
        )

    @Volatile
    private var constructorRef: Constructor<SizeGrid>? = null

    override fun fromJson(reader: JsonReader): SizeGrid {
        var sections: List<SizeGridSection>? = null
        var sizeGrids: List<SizeGridTab>? = null

        // A set bit marks a parameter that was absent and takes its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped. The -1 branch does not consume the name, so
            // skipName runs before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    sections = nullableListOfSizeGridSectionAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    sizeGrids = nullableListOfSizeGridTabAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both bits cleared gives -4. With only sections present the mask is -2, so sizeGrids
        // takes its default value.
        return if (mask == -4) {
            SizeGrid(sections, sizeGrids)
        } else {
            // The parameter list mirrors the constructor's JVM signature: the two erased List
            // parameters, the int mask, then the marker type.
            val constructor = constructorRef ?: SizeGrid::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            constructor.newInstance(sections, sizeGrids, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SizeGrid?) {
        // Null values are refused here, so callers writing nullable values must wrap the adapter
        // with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("sections")
        nullableListOfSizeGridSectionAdapter.toJson(writer, value.sections)
        writer.name("sizeGrids")
        nullableListOfSizeGridTabAdapter.toJson(writer, value.sizeGrids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SizeGrid)"
}

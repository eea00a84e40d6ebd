/*
 * Converts JSON objects to and from SizeGridTabV2 with Moshi. fromJson matches each key against
 * options by index, decodes the value with a delegate adapter and clears that key's bit in mask0.
 * The mask then chooses between the plain constructor and a reflective default-parameter
 * constructor cached in constructorRef. toJson writes the six keys in a fixed order through the
 * same delegates.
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
 * `JsonAdapter` для [SizeGridTabV2].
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
class SizeGridTabV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<SizeGridTabV2>() {
    /**
     * Indices must match the when branches in fromJson, from "id" at 0 through "table" at 5;
     * reordering one side alone sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "title",
        "sectionId",
        "isSelected",
        "table"
    )

    /**
     * This one adapter is shared by all four string fields, and the "id" label appears only in
     * lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isSelected"
    )

    /**
     * Cells go through Moshi's adapter for Any, so numbers arrive as Double and nested objects
     * arrive as Map.
     */
    private val nullableListOfListOfAnyAdapter: JsonAdapter<List<List<Any?>>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(List::class.java, Any::class.java)
        ),
        emptySet(),
        "table"
    )

    @Volatile
    private var constructorRef: Constructor<SizeGridTabV2>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SizeGridTabV2 {
        var id: String? = null
        var name: String? = null
        var title: String? = null
        var sectionId: String? = null
        var isSelected: Boolean? = null
        var table: List<List<Any?>>? = null
        // All bits are set at the start, and each key that is present clears its own bit, from id
        // at 0x1 up to table at 0x20. This happens even when the value is JSON null, and a
        // repeated key just overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    sectionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    table = nullableListOfListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 means all six low bits are cleared, so every key was present. For example,
        // JSON with only id and table gives 0xFFFFFFDE and takes the else branch.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            SizeGridTabV2(
                id = id,
                name = name,
                title = title,
                sectionId = sectionId,
                isSelected = isSelected,
                table = table
            )
        } else {
            // The signature is the six fields, an Int mask and Moshi's default-constructor marker.
            // A set bit in the mask makes that parameter take its declared Kotlin default.
            val localConstructor: Constructor<SizeGridTabV2> = constructorRef
                ?: SizeGridTabV2::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // With 0xFFFFFFDE, name, title, sectionId and isSelected get their defaults while id
            // and table keep the parsed values; null fills the marker slot.
            localConstructor.newInstance(
                id,
                name,
                title,
                sectionId,
                isSelected,
                table,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SizeGridTabV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go through the writer's nullValue, which drops the key unless the writer
        // serializes nulls.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("sectionId")
        nullableStringAdapter.toJson(writer, value.sectionId)
        writer.name("isSelected")
        nullableBooleanAdapter.toJson(writer, value.isSelected)
        writer.name("table")
        nullableListOfListOfAnyAdapter.toJson(writer, value.table)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SizeGridTabV2)"
}

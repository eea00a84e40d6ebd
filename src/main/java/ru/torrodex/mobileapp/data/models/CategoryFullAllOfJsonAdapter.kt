/*
 * Reads and writes CategoryFullAllOf as a JSON object with four keys. fromJson reads each known
 * key with the Int, String or Boolean adapter and clears that key's bit in mask. If all four keys
 * were present, it calls the constructor directly. Otherwise it calls a reflective constructor
 * that takes the mask, so absent keys keep their defaults. That constructor is cached in
 * constructorRef, and toJson writes every key.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class CategoryFullAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryFullAllOf>() {
    /**
     * selectName returns positions 0 to 3 in this order. The branches and mask bits depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentId", "depthLevel", "description", "superModelMode")

    /**
     * Uses the boxed Integer type so that a JSON null reads as null. It is shared by parentId and
     * depthLevel.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "parentId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Uses the boxed Boolean type so that superModelMode can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "superModelMode")

    /**
     * Volatile, so a constructor found by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryFullAllOf>? = null

    override fun fromJson(reader: JsonReader): CategoryFullAllOf? {
        reader.beginObject()
        // A set bit marks a constructor parameter that keeps its default value
        var mask: Int = -1
        var parentId: Int? = null
        var depthLevel: Int? = null
        var description: String? = null
        var superModelMode: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key clears its bit even when its value is null.
                    parentId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    depthLevel = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    superModelMode = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 are all cleared. Example: {"parentId":1} leaves 0xFFFFFFFE,
        // so the reflective path runs.
        if (mask == 0xFFFFFFF0.toInt()) {
            return CategoryFullAllOf(parentId = parentId, depthLevel = depthLevel, description = description, superModelMode = superModelMode)
        }
        val localConstructor: Constructor<CategoryFullAllOf>? = constructorRef
        // The parameter types must match the arguments passed to newInstance: four boxed fields,
        // the int mask, and the marker.
        val localConstructorFinal: Constructor<CategoryFullAllOf> = localConstructor ?: CategoryFullAllOf::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructorFinal.newInstance(parentId, depthLevel, description, superModelMode, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CategoryFullAllOf?) {
        // A null value throws rather than writing JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("parentId")
        nullableIntAdapter.toJson(writer, value_.parentId)
        writer.name("depthLevel")
        nullableIntAdapter.toJson(writer, value_.depthLevel)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("superModelMode")
        nullableBooleanAdapter.toJson(writer, value_.superModelMode)
        writer.endObject()
    }

    /**
     * Returns a fixed label for this adapter.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CategoryFullAllOf)"
}

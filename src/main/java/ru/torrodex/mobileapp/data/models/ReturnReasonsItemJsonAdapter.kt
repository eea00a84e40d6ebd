/*
 * Reads and writes ReturnReasonsItem as a JSON object with code, name and sort, using a shared
 * String adapter and a boxed Int adapter. Reading tracks which names were seen in a bit mask.
 * Unless all three appear, it calls the Kotlin default-argument constructor, which is found by
 * reflection and cached in constructorRef.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ReturnReasonsItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnReasonsItem>() {
    @Volatile
    private var constructorRef: Constructor<ReturnReasonsItem>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "sort")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * The boxed Integer type lets sort be null, matching the Int? property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sort")

    override fun fromJson(reader: JsonReader): ReturnReasonsItem = with(reader) {
        // A bit still set marks a property missing from the JSON, so its default value is used.
        var mask = -1
        var code: String? = null
        var name: String? = null
        var sort: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(this)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    sort = nullableIntAdapter.fromJson(this)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                else -> continue
            }
        }
        endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared. For {"code":"A","sort":1} the mask is
        // 0xfffffffa with bit 1 still set, so name takes its default, which is null in
        // ReturnReasonsItem.
        if (mask == 0xfffffff8.toInt()) {
            return ReturnReasonsItem(code, name, sort)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReturnReasonsItem> =
                constructorRef ?: ReturnReasonsItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                    .also { this@ReturnReasonsItemJsonAdapter.constructorRef = it }
            // Passes code, name and sort, then the mask and a null DefaultConstructorMarker,
            // matching the five parameter types looked up above. The first lookup is kept in the
            // volatile constructorRef for later calls.
            return localConstructor.newInstance(code, name, sort, mask, null)
        }
    }

    /**
     * Writes the three properties in options order. A null item throws, so callers that may hold
     * null need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReturnReasonsItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(34).run {
        append("GeneratedJsonAdapter(").append("ReturnReasonsItem").append(')')
        toString()
    }
}

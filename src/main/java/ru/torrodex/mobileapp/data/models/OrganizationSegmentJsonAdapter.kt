/*
 * Reads and writes OrganizationSegment as a JSON object with optional code and name keys. fromJson
 * clears one mask bit for each key it sees. If both keys appeared it calls the constructor
 * directly; otherwise it uses a defaults constructor found by reflection and cached. toJson always
 * writes both keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrganizationSegmentJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationSegment>() {
    /**
     * Index 0 pairs with mask bit 0x1 and index 1 with bit 0x2 in fromJson.
     */
    private val options = JsonReader.Options.of("code", "name")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "code")
    /**
     * Set after the first reflective lookup; volatile so the stored reference is visible to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<OrganizationSegment>? = null
    override fun toString(): String = "GeneratedJsonAdapter(OrganizationSegment)"
    override fun fromJson(reader: JsonReader): OrganizationSegment {
        var code: String? = null
        var name: String? = null
        // Example: an object holding only name clears bit 0x2 alone, leaving all bits except 0x2,
        // so the reflective path runs and code takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were present, even if their values were JSON null.
        if (mask0 == 0x0000_0003.inv().toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OrganizationSegment(
                    code = code,
                    name = name
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<OrganizationSegment> = this.constructorRef ?:
            OrganizationSegment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // mask0 tells the constructor which parameters to default; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                    code,
                    name,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrganizationSegment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}

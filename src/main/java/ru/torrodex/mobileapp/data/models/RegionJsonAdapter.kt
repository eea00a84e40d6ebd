/*
 * Reads and writes Region JSON with one Moshi adapter per property type: float, string, list of
 * strings and list of integers. The string adapter serves code, name and phoneNumber alike.
 * fromJson collects values into locals and marks each key it sees in a six-bit mask. It then picks
 * the primary constructor or a cached reflected default-arguments constructor. toJson writes all
 * six keys in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegionJsonAdapter(moshi: Moshi) : JsonAdapter<Region>() {

    /**
     * The indexes 0 to 5 that selectName returns follow this order and must match the branches in
     * fromJson and the bits in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "code",
            "name",
            "fiasRegions",
            "phoneNumber",
            "warehouses")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Types.newParameterizedType builds List<String>, so Moshi picks an adapter for the element
     * type rather than a raw list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "fiasRegions")

    /**
     * Int::class.javaObjectType asks for boxed Integer elements, matching List<Int> on the JVM.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "warehouses")

    @Volatile
    private var constructorRef: Constructor<Region>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Region").append(')')
    }

    override fun fromJson(reader: JsonReader): Region {
        var id: Float? = null
        var code: String? = null
        var name: String? = null
        var fiasRegions: List<String>? = null
        var phoneNumber: String? = null
        var warehouses: List<Int>? = null
        // Each key read clears one bit: id 1, code 2, name 4, fiasRegions 8, phoneNumber 0x10 and
        // warehouses 0x20.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    fiasRegions = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    warehouses = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // When all six keys were seen, the low six bits are cleared, leaving 0xffffffc0; an
        // explicit null for a key still counts as seen.
        if (mask0 == 0xffffffc0.toInt()) {
            return Region(id, code, name, fiasRegions, phoneNumber, warehouses)
        } else {
            // For example, {"id":3} leaves the mask at 0xfffffffe, so the other five parameters
            // take their defaults. All defaults are null, so the result matches passing the null
            // locals, and the reflected path only follows the class's default rules.
            val localConstructor = constructorRef ?:
                    (Region::class.java.getDeclaredConstructor(Float::class.javaObjectType,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)).also { constructorRef = it }
            return localConstructor.newInstance(id, code, name, fiasRegions, phoneNumber,
                    warehouses, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Region?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableFloatAdapter.toJson(writer, value_.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("fiasRegions")
        // Both lists are written through their element-typed adapters, so each string or integer
        // goes through Moshi's own adapter for that type.
        nullableListOfStringAdapter.toJson(writer, value_.fiasRegions)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("warehouses")
        nullableListOfIntAdapter.toJson(writer, value_.warehouses)
        writer.endObject()
    }
}

/*
 * Converts ShipmentProductAllOf to and from JSON with Moshi. fromJson matches six names and hands
 * the nested price object to the ShipmentProductAllOfAdditionalPriceInfo adapter that Moshi
 * supplies. The booleans and the quantity go to boxed adapters, and rfId and marking share one
 * List<String> adapter. A bit mask tracks which names were read: if all six were, the constructor
 * is called directly, otherwise a cached reflective constructor fills defaults for the rest.
 * toJson writes the same six names in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShipmentProductAllOfJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShipmentProductAllOf>() {
    /**
     * Indices 0 to 5 here are what selectName returns, and they must line up with the when
     * branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "additionalPriceInfo",
        "withIssue",
        "withIssueQuantity",
        "rfId",
        "marking",
        "isReturnAvailable"
    )

    /**
     * This adapter comes from Moshi, so the nested object is read and written by whatever adapter
     * Moshi has for that class, including that adapter's own mask handling.
     */
    private val nullableShipmentProductAllOfAdditionalPriceInfoAdapter:
            JsonAdapter<ShipmentProductAllOfAdditionalPriceInfo?> = moshi.adapter(
        ShipmentProductAllOfAdditionalPriceInfo::class.java,
        emptySet(), "additionalPriceInfo")

    /**
     * Shared by withIssue and isReturnAvailable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "withIssue")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "withIssueQuantity")

    /**
     * Parameterized as List<String> and shared by rfId and marking. A JSON null yields null rather
     * than an empty list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "rfId")

    /**
     * Holds the defaults constructor after its first lookup, so later partial objects skip the
     * reflection search.
     */
    @Volatile
    private var constructorRef: Constructor<ShipmentProductAllOf>? = null

    override fun fromJson(reader: JsonReader): ShipmentProductAllOf {
        var additionalPriceInfo: ShipmentProductAllOfAdditionalPriceInfo? = null
        var withIssue: Boolean? = null
        var withIssueQuantity: Int? = null
        var rfId: List<String>? = null
        var marking: List<String>? = null
        var isReturnAvailable: Boolean? = null
        // Bit n set means option n has not been read yet, and all 32 bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next name, so
                    // unknown keys are ignored.
                    reader.skipValue()
                }
                0 -> {
                    additionalPriceInfo =
                        nullableShipmentProductAllOfAdditionalPriceInfoAdapter.fromJson(reader)
                    // Clearing the bit records that the name appeared even if its value was JSON
                    // null. If the key repeats, the last occurrence wins.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    withIssue = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    withIssueQuantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    rfId = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    marking = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isReturnAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // This is -1 with the low six bits cleared. Example: JSON with only withIssue and rfId
        // clears bits 1 and 3, giving 0xFFFFFFF5. The reflective branch then runs, and the
        // remaining four parameters take their declared defaults.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ShipmentProductAllOf(
                additionalPriceInfo,
                withIssue,
                withIssueQuantity,
                rfId,
                marking,
                isReturnAvailable
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ShipmentProductAllOf> = this.constructorRef ?:
                    ShipmentProductAllOf::class.java.getDeclaredConstructor(
                        ShipmentProductAllOfAdditionalPriceInfo::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The argument order matches the getDeclaredConstructor parameter list: the six
            // values, then mask0, then null for the marker.
            return localConstructor.newInstance(
                additionalPriceInfo,
                withIssue,
                withIssueQuantity,
                rfId,
                marking,
                isReturnAvailable,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShipmentProductAllOf?) {
        // A null root object is rejected rather than written as null. Wrap the adapter with
        // nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in a fixed order. Null fields go through the nullable adapters, so
        // whether they appear depends on the writer's serializeNulls setting.
        writer.name("additionalPriceInfo")
        nullableShipmentProductAllOfAdditionalPriceInfoAdapter.toJson(writer, value_.additionalPriceInfo)
        writer.name("withIssue")
        nullableBooleanAdapter.toJson(writer, value_.withIssue)
        writer.name("withIssueQuantity")
        nullableIntAdapter.toJson(writer, value_.withIssueQuantity)
        writer.name("rfId")
        nullableListOfStringAdapter.toJson(writer, value_.rfId)
        writer.name("marking")
        nullableListOfStringAdapter.toJson(writer, value_.marking)
        writer.name("isReturnAvailable")
        nullableBooleanAdapter.toJson(writer, value_.isReturnAvailable)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ShipmentProductAllOf")
            append(')')
        }
}

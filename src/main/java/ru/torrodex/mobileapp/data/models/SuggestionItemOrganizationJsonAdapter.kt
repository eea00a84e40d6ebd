/*
 * Converts SuggestionItemOrganization to and from a JSON object with the keys organization, inn,
 * kpp, ogrn and urAddress. All five are strings handled by a single nullable String adapter from
 * the Moshi instance. fromJson reads the keys in any order and tracks which ones appeared in a bit
 * mask. That mask decides between the primary constructor and the default-argument constructor.
 * toJson writes the same five keys back in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionItemOrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionItemOrganization>() {



    /** Cached constructor taking the default-value mask, used when some properties were absent. */
    @Volatile
    private var constructorRef: Constructor<SuggestionItemOrganization>? = null

    /** The JSON names matched while reading, selected by index. */
    private val options: JsonReader.Options = JsonReader.Options.of("organization", "inn", "kpp", "ogrn", "urAddress")

    /** The adapters used to encode and decode attribute values. */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "organization")

    override fun fromJson(reader: JsonReader): SuggestionItemOrganization {
        // Every bit starts set. Reading organization, inn, kpp, ogrn or urAddress clears bit 0, 1,
        // 2, 3 or 4 respectively, and a JSON null still counts as present.
        var mask0 = 0xffffffff.toInt()
        var param0: String? = null
        var param1: String? = null
        var param2: String? = null
        var param3: String? = null
        var param4: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching uses the precomputed options, so the index here follows the order of names
            // given to JsonReader.Options.of; a duplicate key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    param0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    param1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    param2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    param3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    param4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, including any nested object or array, are
                    // consumed so the loop continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means the five low bits are all cleared, so every key was present. For
        // example, {"inn":"1","kpp":"2"} clears only bits 1 and 2, leaving 0xfffffff9. This sends
        // the read to the else branch, where organization, ogrn and urAddress take their defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return SuggestionItemOrganization(
                    param0, 
                    param1,
                    param2, 
                    param3,
                    param4
            )
        } else {
            // The lookup asks for five String parameters, an int mask and the default-constructor
            // marker, matching Kotlin's synthetic constructor for a class with default arguments.
            // The set mask bits choose which parameters are replaced by defaults, and the marker
            // argument is passed as null. The found constructor is stored in the volatile field,
            // so later partial reads skip reflection.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            SuggestionItemOrganization::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    param0,
                    param1,
                    param2,
                    param3,
                    param4,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SuggestionItemOrganization?) {
        // Throws on a null value rather than writing JSON null; wrapping with nullSafe() handles
        // nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are emitted in a fixed order, and null properties are subject to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("organization")
        nullableStringAdapter.toJson(writer, value.organization)
        writer.name("inn")
        nullableStringAdapter.toJson(writer, value.inn)
        writer.name("kpp")
        nullableStringAdapter.toJson(writer, value.kpp)
        writer.name("ogrn")
        nullableStringAdapter.toJson(writer, value.ogrn)
        writer.name("urAddress")
        nullableStringAdapter.toJson(writer, value.urAddress)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuggestionItemOrganization)"
}

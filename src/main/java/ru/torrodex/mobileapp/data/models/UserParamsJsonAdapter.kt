/*
 * Reads and writes UserParams as a JSON object with five string keys. fromJson matches each key
 * against options, stores the value and clears that key's bit in mask0. Afterwards it calls the
 * plain constructor when all five were read, or the cached defaults constructor with the mask
 * otherwise. toJson emits the five keys in declaration order and refuses a null UserParams.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserParams>() {
    /**
     * Indexes 0 to 4 returned by selectName map to the when branches in fromJson, so this order
     * and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "lastName", "email",
        "birthDate", "gender")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * Looked up only when a key is missing, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<UserParams>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserParams)"

    override fun fromJson(reader: JsonReader): UserParams {
        var name: String? = null
        var lastName: String? = null
        var email: String? = null
        var birthDate: String? = null
        var gender: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // A key present with a JSON null clears its bit too, so its value is null,
                    // which here matches every declared default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    birthDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are dropped together with their whole value, so extra
                    // fields in the input do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Five cleared low bits turn -1 into 0xFFFFFFE0, which is -32; with email missing, bit 2
        // survives and mask0 is -28.
        if (mask0 == -32) {
            // Every property was read, so no defaults are needed.
            return UserParams(
                name = name,
                lastName = lastName,
                email = email,
                birthDate = birthDate,
                gender = gender,
            )
        }
        // The synthetic defaults constructor fills in the properties that were not read.
        val localConstructor: Constructor<UserParams> = this.constructorRef
            ?: UserParams::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The synthetic constructor takes the five values, the int mask and a
        // DefaultConstructorMarker slot passed as null; for a mask of -28 it substitutes email's
        // default.
        return localConstructor.newInstance(
            name,
            lastName,
            email,
            birthDate,
            gender,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserParams?) {
        if (value == null) {
            // Callers writing a UserParams that may be null must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("birthDate")
        nullableStringAdapter.toJson(writer, value.birthDate)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.endObject()
    }
}

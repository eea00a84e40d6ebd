/*
 * Converts User objects to and from JSON objects holding seven string keys. fromJson accepts the
 * keys in any order and records in a bitmask which ones were read. It builds User with its plain
 * constructor when all seven were present. When some were missing it uses a defaults constructor
 * found by reflection and cached in constructorRef. toJson writes all seven keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<User>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson must use the
     * same order; a name not listed yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "secondName", "lastName", "email", "birthDate",
            "gender")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /**
     * Set on the first fromJson call that lacks a key, so later calls skip the reflective lookup;
     * Volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun toString(): String = "GeneratedJsonAdapter(User)"

    override fun fromJson(reader: JsonReader): User {
        var id: String? = null
        var name: String? = null
        var secondName: String? = null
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
                    id = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property gets null rather
                    // than its default; a repeated key keeps the last value read.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    secondName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    birthDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all seven keys clears bits 0 to 6 of -1, leaving 0xFFFFFF80, which is -128; if
        // only gender is absent, bit 6 stays set, the mask is -64 and the reflective path runs.
        if (mask0 == -128) {
            // Every property was read, so no defaults are needed.
            return User(
                id = id,
                name = name,
                secondName = secondName,
                lastName = lastName,
                email = email,
                birthDate = birthDate,
                gender = gender,
            )
        }
        // The synthetic defaults constructor fills in the properties that were not read.
        val localConstructor: Constructor<User> = this.constructorRef
            ?: User::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Arguments follow the constructor's order: the seven values, then the mask, whose set
        // bits pick the default for that position, then a null marker; with the -64 mask only
        // gender is defaulted.
        return localConstructor.newInstance(
            id,
            name,
            secondName,
            lastName,
            email,
            birthDate,
            gender,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            // A null User is refused instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still go through the string adapter, and JsonWriter omits such name and
        // value pairs unless serializeNulls is on.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("secondName")
        nullableStringAdapter.toJson(writer, value.secondName)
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

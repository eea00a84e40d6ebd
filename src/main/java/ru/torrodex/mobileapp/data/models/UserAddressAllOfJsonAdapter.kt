/*
 * Converts UserAddressAllOf to and from JSON for Moshi. fromJson walks the object's keys, reads id
 * when it is present and skips every other key. It then builds the object directly, or, when id
 * was absent, through Kotlin's synthetic default-argument constructor, which is found by
 * reflection and cached in constructorRef. toJson always writes the id key.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAddressAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<UserAddressAllOf>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(UserAddressAllOf)"

    override fun fromJson(reader: JsonReader): UserAddressAllOf {
        // Bit 0 stays set until id is read, and a set bit tells the synthetic constructor to use
        // id's default value.
        var mask0 = -1
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -2 means only bit 0 was cleared, so id was present and the plain constructor
        // is enough. Otherwise mask0 is still -1 and is passed on.
        return if (mask0 == -2) {
            UserAddressAllOf(
                        id
            )
        } else {
            val localConstructor: Constructor<UserAddressAllOf> =
                    this.constructorRef ?: UserAddressAllOf::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                    id,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserAddressAllOf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * This is looked up on the first fromJson call that lacks id and is reused after that. It is
     * volatile so other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<UserAddressAllOf>? = null
}

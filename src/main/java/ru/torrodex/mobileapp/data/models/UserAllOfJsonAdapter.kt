/*
 * Reads and writes UserAllOf as a JSON object with one optional id key, using Moshi. fromJson
 * records in mask0 whether id appeared and then uses either the primary constructor or the cached
 * default-arguments constructor; toJson always writes id.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAllOfJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserAllOf>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<UserAllOf>? = null

    override fun fromJson(reader: JsonReader): UserAllOf {
        var result: UserAllOf? = null
        // Bit 0 stands for id, and it is cleared once the key is read, even when the value is
        // null.
        var mask0 = -1
        reader.beginObject()

        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The property was present: the primary constructor can be used directly
        if (mask0 == 0xFFFFFFFE.toInt()) {
            result = UserAllOf(
                id = id
            )
        } else {
            // Reached only when id was absent: mask0 stays -1, so bit 0 tells the synthetic
            // constructor to use the default null. The constructor is found through reflection on
            // first use and then cached.
            val localConstructor = constructorRef
                ?: UserAllOf::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            result = localConstructor.newInstance(
                id,
                mask0,
                null
            )
        }

        return result!!
    }

    override fun toJson(writer: JsonWriter, value: UserAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        // A null id is passed to the writer, and the writer's serializeNulls setting decides
        // whether the key appears.
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAllOf)"
}

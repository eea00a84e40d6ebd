/*
 * Converts AuthData to and from JSON with Moshi, mapping the JSON key redirectUrl to the property
 * redirectUri in both directions. fromJson clears bit 0 of mask0 when the key is seen. It then
 * picks either the plain constructor or the reflected default-argument constructor, which is
 * cached in constructorRef. toJson always writes the key, even when the value is null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class AuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<AuthData>() {

    /**
     * The JSON name redirectUrl differs from the property name redirectUri; toJson writes this
     * same key, so the two directions agree.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "redirectUrl",
    )

    /**
     * The "redirectUri" argument is the property name Moshi uses in its messages, not the JSON
     * key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "redirectUri",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AuthData)"

    override fun fromJson(reader: JsonReader): AuthData {
        var redirectUri: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    redirectUri = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The property was read, so no default is needed
        return if (mask0 == -2) {
            // -2 means only bit 0 was cleared, that is, redirectUrl appeared, even if its value
            // was null.
            AuthData(
                redirectUri = redirectUri,
            )
        } else {
            // Reached only when redirectUrl was absent. The reflected constructor takes the
            // String, the mask and the marker.
            val localConstructor: Constructor<AuthData> =
                this.constructorRef
                    ?: AuthData::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this.constructorRef = it }
            // mask0 is still -1 here, so bit 0 is set and the constructor applies the null default
            // to redirectUri.
            localConstructor.newInstance(redirectUri, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirectUrl")
        this.nullableStringAdapter.toJson(writer, value.redirectUri)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<AuthData>? = null
}

/*
 * Converts SaveAgreementRequest to and from a JSON object keyed "ip", "userAgent" and "userId",
 * using one nullable String adapter for all three values. fromJson records each key it reads by
 * clearing a bit in a mask. When a key was absent, it calls the cached Kotlin defaults constructor
 * with that mask; otherwise it uses the primary constructor. toJson writes the three keys in a
 * fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SaveAgreementRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaveAgreementRequest>() {
    /**
     * The constructor is looked up once and reused, and it is volatile so that a value stored by
     * one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<SaveAgreementRequest>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ip",
            "userAgent",
            "userId"
        )

    /**
     * One adapter serves all three fields because they share a type, and "ip" is only the name it
     * reports in errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "ip"
        )

    override fun fromJson(reader: JsonReader): SaveAgreementRequest {
        reader.beginObject()
        // a cleared bit marks a field that was present in the JSON
        var mask0 = -1
        var ip: String? = null
        var userAgent: String? = null
        var userId: String? = null

        while (reader.hasNext()) {
            // Indices follow the order in options, so the key order in the input does not matter,
            // and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    ip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userAgent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, meaning all three keys were seen. With only "ip"
        // present the mask stays -2, so the constructor below uses defaults for userAgent and
        // userId.
        if (mask0 == -8) {
            return SaveAgreementRequest(
                ip = ip,
                userAgent = userAgent,
                userId = userId
            )
        }
        // missing fields fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<SaveAgreementRequest> =
            this.constructorRef ?: SaveAgreementRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter, whose only purpose is to
        // keep this constructor's signature distinct.
        return localConstructor.newInstance(
            ip,
            userAgent,
            userId,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data: SaveAgreementRequest?,
    ) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ip")
        nullableStringAdapter.toJson(writer, data.ip)
        writer.name("userAgent")
        nullableStringAdapter.toJson(writer, data.userAgent)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, data.userId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveAgreementRequest)"
}

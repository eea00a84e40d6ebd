/*
 * Reads and writes ReviewVoteRequest as a JSON object with a single "value" key, and hands the
 * Boolean itself to an adapter taken from the Moshi instance. fromJson records in a bitmask
 * whether the key appeared. It then calls either the plain constructor or the cached Kotlin
 * defaults constructor. toJson emits the key on every call and leaves null handling to the field
 * adapter and the writer.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewVoteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewVoteRequest>() {
    @Volatile
    private var constructorRef: Constructor<ReviewVoteRequest>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "value"
        )

    /**
     * A JSON null yields null rather than an error, and "value" is the field name this adapter
     * reports in errors.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "value"
        )

    override fun fromJson(reader: JsonReader): ReviewVoteRequest {
        reader.beginObject()
        // a cleared bit marks a field that was present in the JSON
        var mask0 = -1
        var value_: Boolean? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, which is
            // skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    value_ = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is used, so -2 means "value" was read, while {} leaves -1 and falls through
        // to the defaults constructor.
        if (mask0 == -2) {
            return ReviewVoteRequest(
                value = value_
            )
        }
        // missing fields fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<ReviewVoteRequest> =
            this.constructorRef ?: ReviewVoteRequest::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            value_,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data: ReviewVoteRequest?,
    ) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, data.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReviewVoteRequest)"
}

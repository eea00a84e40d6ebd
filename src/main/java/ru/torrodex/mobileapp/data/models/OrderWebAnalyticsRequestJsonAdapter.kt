/*
 * Reads and writes OrderWebAnalyticsRequest as a flat JSON object of four string fields, all
 * passed through one nullable String adapter. Writing emits the keys in declaration order. Reading
 * accepts them in any order, ignores unknown ones and notes in a bit mask which ones appeared. A
 * complete object goes straight to the primary constructor; a partial one goes through the
 * reflective defaults constructor, which is fetched on first need and kept in constructorRef.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderWebAnalyticsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderWebAnalyticsRequest>() {
    @Volatile
    private var constructorRef: Constructor<OrderWebAnalyticsRequest>? = null
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "utmSource")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "utmSource",
        "utmMedium",
        "utmCampaign",
        "clientId",
    )

    override fun toJson(
        writer: JsonWriter,
        value_: OrderWebAnalyticsRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("utmSource")
        nullableStringAdapter.toJson(writer, value_.utmSource)
        writer.name("utmMedium")
        nullableStringAdapter.toJson(writer, value_.utmMedium)
        writer.name("utmCampaign")
        nullableStringAdapter.toJson(writer, value_.utmCampaign)
        writer.name("clientId")
        nullableStringAdapter.toJson(writer, value_.clientId)
        writer.endObject()
    }

    override fun fromJson(
        reader: JsonReader,
    ): OrderWebAnalyticsRequest {
        var utmSource: String? = null
        var utmMedium: String? = null
        var utmCampaign: String? = null
        var clientId: String? = null

        // Starts with all bits set. Reading utmSource, utmMedium, utmCampaign and clientId clears
        // bits 0 to 3 in turn, including keys whose value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name not
            // listed there.
            when (reader.selectName(options)) {
                0 -> {
                    utmSource = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    utmMedium = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    utmCampaign = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    clientId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, JSON with only clientId gives -1 and 8.inv(), which is -9, with bits 0 to 2
        // still set, so the defaults path runs; all four keys give -16.
        return if (mask0 == 15.inv()) {
            OrderWebAnalyticsRequest(
                utmSource = utmSource,
                utmMedium = utmMedium,
                utmCampaign = utmCampaign,
                clientId = clientId,
            )
        } else {
            // Fields missing from the JSON take their defaults through the synthetic constructor.
            val localConstructor: Constructor<OrderWebAnalyticsRequest> = this.constructorRef
                ?: OrderWebAnalyticsRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // All defaults are null, so the object built here holds the same values as a primary
            // constructor call with the read variables would; the two paths differ only if a
            // default changes.
            localConstructor.newInstance(
                utmSource,
                utmMedium,
                utmCampaign,
                clientId,
                mask0,
                null,
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderWebAnalyticsRequest)"
}

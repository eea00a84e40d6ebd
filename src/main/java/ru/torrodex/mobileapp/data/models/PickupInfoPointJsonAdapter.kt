/*
 * Reads and writes PickupInfoPoint as a JSON object with geoLat and geoLon keys, using one String
 * adapter for both and skipping unknown keys. A bitmask of the keys read picks between the plain
 * constructor and a cached default-argument constructor.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PickupInfoPointJsonAdapter(moshi: Moshi) : JsonAdapter<PickupInfoPoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("geoLat", "geoLon")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "geoLat")
    /**
     * Filled on the first reflective build and reused after that.
     */
    @Volatile private var constructorRef: Constructor<PickupInfoPoint>? = null

    override fun fromJson(reader: JsonReader): PickupInfoPoint {
        var geoLat: String? = null
        var geoLon: String? = null
        // geoLat clears bit 0 and geoLon clears bit 1, even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    geoLat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    geoLon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys appeared. With only geoLat present the mask is 0xfffffffe, so
        // the reflective path runs and geoLon takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            PickupInfoPoint(
                geoLat = geoLat,
                geoLon = geoLon
            )
        } else {
            val localConstructor: Constructor<PickupInfoPoint> = this.constructorRef ?:
                    PickupInfoPoint::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters take defaults; the
            // trailing null fills its marker slot.
            localConstructor.newInstance(geoLat, geoLon, mask0, null)
        }
    }

    /**
     * Always writes both keys in the same order, passing nulls to the String adapter.
     */
    override fun toJson(writer: JsonWriter, value: PickupInfoPoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geoLat")
        nullableStringAdapter.toJson(writer, value.geoLat)
        writer.name("geoLon")
        nullableStringAdapter.toJson(writer, value.geoLon)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PickupInfoPoint").append(')')
    }
}

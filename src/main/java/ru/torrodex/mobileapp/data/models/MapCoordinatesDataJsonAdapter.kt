/*
 * Converts MapCoordinatesData to and from a JSON object with "lat" and "lon" string members
 * through Moshi. Reading records in a bit mask which members appeared. When both appeared it uses
 * the plain constructor. When either was missing it uses the Kotlin default-argument constructor,
 * which is looked up once by reflection and then cached. Writing emits both names, lat first.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MapCoordinatesDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapCoordinatesData>() {
    /**
     * The order here fixes what selectName returns: 0 for "lat", 1 for "lon", and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat",
        "lon")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lat")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. Two threads racing
     * here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MapCoordinatesData>? = null

    override fun fromJson(reader: JsonReader): MapCoordinatesData {
        var localLat: String? = null
        var localLon: String? = null
        // Starts with every bit set. Bit 0 stands for lat and bit 1 for lon, and each is cleared
        // once its name is read, even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localLat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    localLon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both low bits gives 0xfffffffc. Input holding only "lat" leaves mask0 at
        // 0xfffffffd, so the reflective branch runs and lon gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            MapCoordinatesData(
                lat = localLat,
                lon = localLon
            )
        } else {
            val localConstructor: Constructor<MapCoordinatesData> =
                this.constructorRef ?:
                    MapCoordinatesData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which parameters to replace with defaults,
            // and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                localLat,
                localLon,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MapCoordinatesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableStringAdapter.toJson(writer, value_.lat)

        writer.name("lon")
        nullableStringAdapter.toJson(writer, value_.lon)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MapCoordinatesData").append(')') }
}

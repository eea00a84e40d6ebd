/*
 * Converts Geolocation objects to and from JSON with Moshi, ignoring unknown keys. fromJson reads
 * up to five nullable strings with one shared adapter and clears bit 1, 2, 4, 8 or 16 of mask0 for
 * each key seen. When all five keys appeared, it builds the object directly. Otherwise the mask
 * goes to Kotlin's default-argument constructor, fetched by reflection on first need and cached in
 * constructorRef. toJson always writes the five names in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeolocationJsonAdapter(moshi: Moshi) : JsonAdapter<Geolocation>() {

    /**
     * The position of each name here is the index selectName returns and the bit index used in
     * mask0, so the keys must not be reordered without changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "fiasId", "postalCode", "regionId", "regionIsoCode"
    )

    /**
     * A single nullable string adapter serves all five fields, although it is requested under the
     * name "name".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Volatile publishes the cached constructor to other threads; with no lock the lookup may run
     * more than once, yielding the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Geolocation>? = null

    override fun fromJson(reader: JsonReader): Geolocation {
        reader.beginObject()
        // A cleared bit marks a defaulted parameter that was read from the JSON.
        var mask0 = -1
        var name: String? = null
        var fiasId: String? = null
        var postalCode: String? = null
        var regionId: String? = null
        var regionIsoCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    fiasId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    regionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    regionIsoCode = nullableStringAdapter.fromJson(reader)
                    // 0x10 is bit 4, matching regionIsoCode's index 4.
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~31 (-32) means all five low bits were cleared. For example,
        // {"name":"x","postalCode":"y"} clears only 1 and 4, leaving ~5, so the reflective
        // constructor defaults fiasId, regionId and regionIsoCode to null.
        if (mask0 == 31.inv()) {
            return Geolocation(
                name = name,
                fiasId = fiasId,
                postalCode = postalCode,
                regionId = regionId,
                regionIsoCode = regionIsoCode
            )
        }
        val localConstructor: Constructor<Geolocation> = this.constructorRef
            ?: Geolocation::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The argument order must match the getDeclaredConstructor signature above: five strings,
        // the int mask, then null for the marker parameter.
        return localConstructor.newInstance(
            name,
            fiasId,
            postalCode,
            regionId,
            regionIsoCode,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Geolocation?) {
        // A null object cannot be written; only a nullSafe wrapper lets a null value through as
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field name is emitted even when its value is null; the writer's serializeNulls
        // setting decides whether such pairs survive in the output.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("fiasId")
        nullableStringAdapter.toJson(writer, value.fiasId)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("regionId")
        nullableStringAdapter.toJson(writer, value.regionId)
        writer.name("regionIsoCode")
        nullableStringAdapter.toJson(writer, value.regionIsoCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${Geolocation::class.java.simpleName})"

}

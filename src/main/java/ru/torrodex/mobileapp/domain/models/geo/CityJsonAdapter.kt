/*
 * Converts City to and from a JSON object for Moshi. fromJson reads the known keys through shared
 * adapters and tracks in a bit mask which of the six fields appeared. When all six appear, it
 * calls the primary constructor. Otherwise it calls the Kotlin default-argument constructor, which
 * fills in the missing fields; that constructor is found once by reflection and then cached.
 * toJson always writes all six keys in a fixed order.
 */
package ru.torrodex.mobileapp.domain.models.geo

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Класс представляет сгенерированный JSON АДАПТЕР.
 */
class CityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<City>() {
    /**
     * The key order sets the indices that selectName returns, so cases 0 to 5 below must follow
     * it.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "fiasId",
        "postalCode",
        "regionIsoCode",
        "isSelected"
    )
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    /**
     * One string adapter serves all four string fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isSelected")

    /**
     * Found on the first object with missing fields and then reused; it is volatile so other
     * threads see the cached reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<City>? = null

    override fun fromJson(reader: JsonReader): City {
        // The 0 and false here only fill primitive slots; for a missing field the constructor
        // ignores them and uses the declared default.
        var id: Int? = 0
        var name: String? = null
        var fiasId: String? = null
        var postalCode: String? = null
        var regionIsoCode: String? = null
        var isSelected: Boolean? = false
        // Bit i set means field i is absent. All bits start set, and each case clears its own bit,
        // from bit 0 for id to bit 5 for isSelected.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields don't stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with JSON null throws instead of taking the default; if a key
                    // repeats, its last value is kept.
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    fiasId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fiasId", "fiasId", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    postalCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    regionIsoCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "regionIsoCode",
                                "regionIsoCode",
                                reader
                            )
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isSelected =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isSelected",
                                "isSelected",
                                reader
                            )
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // When -1 has its low six bits cleared it becomes 0xFFFFFFC0, meaning every field was
        // read.
        if (mask == 0xFFFFFFC0.toInt()) {
            return City(
                id!!,
                name as String,
                fiasId as String,
                postalCode as String,
                regionIsoCode as String,
                isSelected!!
            )
        }
        // The parameters are the six fields, then the mask and the marker, which is the shape
        // Kotlin gives the defaults constructor.
        val constructor = this.constructorRef ?: City::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // For example, JSON with only id and name leaves the mask at 0xFFFFFFFC, so fiasId,
        // postalCode and regionIsoCode become empty strings and isSelected becomes false.
        val result = constructor.newInstance(id, name, fiasId, postalCode, regionIsoCode, isSelected, mask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, obj: City?) {
        if (obj == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Values go through the same adapters used for reading, with keys written in declaration
        // order.
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, obj.id)
        writer.name("name"); stringAdapter.toJson(writer, obj.name)
        writer.name("fiasId"); stringAdapter.toJson(writer, obj.fiasId)
        writer.name("postalCode"); stringAdapter.toJson(writer, obj.postalCode)
        writer.name("regionIsoCode"); stringAdapter.toJson(writer, obj.regionIsoCode)
        writer.name("isSelected"); booleanAdapter.toJson(writer, obj.isSelected)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(City)"
}

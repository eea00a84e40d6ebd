/*
 * Converts PickupsInfoMeta to and from a JSON object with the keys count, types and services,
 * handing each value to a nullable adapter obtained from the Moshi instance. fromJson reads the
 * keys in any order, skips unknown ones and records which properties appeared in a bitmask. When
 * all three appeared it calls the ordinary constructor; otherwise it looks up, caches and
 * reflectively calls the constructor that takes the mask, so absent properties keep their declared
 * defaults. toJson writes all three keys in a fixed order and rejects a null value.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PickupsInfoMetaJsonAdapter(moshi: Moshi) : JsonAdapter<PickupsInfoMeta>() {
    @Volatile
    private var constructorRef: Constructor<PickupsInfoMeta>? = null

    /**
     * The index that selectName returns for each key drives both the when branch and the mask bit,
     * so reordering these names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "types", "services")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, setOf(), "count")

    private val nullableListOfPickupsInfoMetaTypesAdapter: JsonAdapter<List<PickupsInfoMetaTypes>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PickupsInfoMetaTypes::class.java),
            setOf(), "types")

    private val nullableListOfPickupsInfoMetaServicesAdapter:
            JsonAdapter<List<PickupsInfoMetaServices>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PickupsInfoMetaServices::class.java), setOf(), "services")

    override fun fromJson(reader: JsonReader): PickupsInfoMeta {
        // Each cleared bit marks a property read from JSON; unread ones take constructor defaults
        var mask = -1
        var count: Int? = null
        var types: List<PickupsInfoMetaTypes>? = null
        var services: List<PickupsInfoMetaServices>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    types = nullableListOfPickupsInfoMetaTypesAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    services = nullableListOfPickupsInfoMetaServicesAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, meaning every key was seen. For example, with
        // only count and types present the mask ends at -4, bit 4 stays set, and services falls
        // back to its default.
        if (mask == -8) {
            return PickupsInfoMeta(
                count = count,
                types = types,
                services = services
            )
        }
        val localConstructor: Constructor<PickupsInfoMeta> = this.constructorRef
            ?: PickupsInfoMeta::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(count, types, services, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PickupsInfoMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("types")
        nullableListOfPickupsInfoMetaTypesAdapter.toJson(writer, value.types)
        writer.name("services")
        nullableListOfPickupsInfoMetaServicesAdapter.toJson(writer, value.services)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PickupsInfoMeta)"
}

/*
 * Maps StoreServiceCategory to and from a JSON object with keys id, name, description and
 * services. fromJson accepts the keys in any order and marks each key it sees in a bit mask. If
 * all four keys were present, it builds the object with the plain constructor. Otherwise it uses a
 * default-argument constructor, found by reflection and then cached. toJson writes every key in a
 * fixed order, using adapters obtained once from the Moshi instance.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreServiceCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreServiceCategory>() {

    /**
     * The order of these names matters, because selectName returns a name's position and the
     * branches 0 to 3 in fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "description", "services")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfStoreServiceItemAdapter:
            JsonAdapter<List<StoreServiceItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StoreServiceItem::class.java
            ),
            emptySet(),
            "services"
        )

    @Volatile
    private var constructorRef: Constructor<StoreServiceCategory>? = null

    override fun fromJson(reader: JsonReader): StoreServiceCategory {
        reader.beginObject()
        // Every bit starts set, and reading a key clears its bit (1, 2, 4 or 8), so a bit that
        // stays set marks a missing key. A repeated key overwrites the earlier value.
        var mask = -1

        var id: String? = null
        var name: String? = null
        var description: String? = null
        var services: List<StoreServiceItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    services = nullableListOfStoreServiceItemAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Keys that are not in options return -1, and the key and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // With all four keys the mask is -1 with its low four bits cleared, which is -16. With
        // only id and name it is -4, so bits 4 and 8 tell the constructor to use the declared
        // defaults.
        return if (mask == -16) {
            StoreServiceCategory(
                id = id,
                name = name,
                description = description,
                services = services
            )
        } else {
            val constructor = constructorRef ?: StoreServiceCategory::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }

            constructor.newInstance(
                id,
                name,
                description,
                services,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, category: StoreServiceCategory?) {
        if (category == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        nullableStringAdapter.toJson(writer, category.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, category.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, category.description)

        writer.name("services")
        nullableListOfStoreServiceItemAdapter.toJson(writer, category.services)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreServiceCategory)"
}

/*
 * Converts UserAddressParams to and from JSON objects with Moshi. fromJson matches each key to an
 * index through options and reads it with one of two String adapters. It records in the bit mask
 * mask0 which optional keys it has seen. It then builds the object either with the primary
 * constructor or with Kotlin's default-arguments constructor found through reflection, so that
 * absent keys take their declared defaults. toJson writes all ten keys in a fixed order, and the
 * reflected constructor is cached in constructorRef after its first lookup.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAddressParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserAddressParams>() {

    /**
     * The key order fixes the indices that selectName returns: 0 to 2 are the required fields and
     * 3 to 9 the optional ones. This matches the when branches and the constructor parameter
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cityFiasId",
        "address",
        "flat",
        "porch",
        "region",
        "zipCode",
        "city",
        "street",
        "house",
        "building"
    )

    /**
     * Reads the three required fields; its result is still null-checked in fromJson, because a
     * JSON null arrives as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cityFiasId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "porch"
    )

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; two threads racing on
     * the first lookup only repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<UserAddressParams>? = null

    override fun fromJson(reader: JsonReader): UserAddressParams {
        var result: UserAddressParams? = null
        // All bits start set; bit n belongs to constructor parameter n, so porch is bit 3 and
        // building is bit 9, and each optional key that appears clears its bit.
        var mask0 = -1
        reader.beginObject()

        var cityFiasId: String? = null
        var address: String? = null
        var flat: String? = null
        var porch: String? = null
        var region: String? = null
        var zipCode: String? = null
        var city: String? = null
        var street: String? = null
        var house: String? = null
        var building: String? = null


        while (reader.hasNext()) {
            // A repeated known key is read again and overwrites the earlier value, and its mask
            // bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    cityFiasId = stringAdapter.fromJson(reader)
                    // A key present with a JSON null fails here with unexpectedNull, while a key
                    // that never appears fails later with missingProperty.
                    if (cityFiasId == null) throw Util.unexpectedNull(
                        "cityFiasId",
                        "cityFiasId",
                        reader
                    )
                }

                1 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) throw Util.unexpectedNull(
                        "address",
                        "address",
                        reader
                    )
                }

                2 -> {
                    flat = stringAdapter.fromJson(reader)
                    if (flat == null) throw Util.unexpectedNull("flat", "flat", reader)
                }

                3 -> {
                    porch = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // counts as given and is not replaced by the default.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    street = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    house = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    building = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All optional properties were present: the primary constructor can be used directly
        if (mask0 == 0xFFFFFC07.toInt()) {
            // With all seven optional keys present, bits 3 to 9 are cleared: -1 with 0x3F8 removed
            // is 0xFFFFFC07, and bits 0 to 2 stay set because required fields never touch the
            // mask.
            result = UserAddressParams(
                cityFiasId = cityFiasId ?: throw Util.missingProperty(
                    "cityFiasId",
                    "cityFiasId",
                    reader
                ),
                address = address ?: throw Util.missingProperty(
                    "address",
                    "address",
                    reader
                ),
                flat = flat ?: throw Util.missingProperty("flat", "flat", reader),
                porch = porch,
                region = region,
                zipCode = zipCode,
                city = city,
                street = street,
                house = house,
                building = building
            )
        } else {
            // Each set bit tells the synthetic constructor to use that parameter's default.
            // Example: if only porch appears, mask0 is 0xFFFFFFF7, so porch keeps its parsed value
            // while region through building become null.
            val localConstructor = constructorRef
                ?: UserAddressParams::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            result = localConstructor.newInstance(
                cityFiasId ?: throw Util.missingProperty(
                    "cityFiasId",
                    "cityFiasId",
                    reader
                ),
                address ?: throw Util.missingProperty(
                    "address",
                    "address",
                    reader
                ),
                flat ?: throw Util.missingProperty("flat", "flat", reader),
                porch,
                region,
                zipCode,
                city,
                street,
                house,
                building,
                mask0,
                null
            )
        }

        // Both branches assign result, so this assertion cannot fail.
        return result!!
    }

    override fun toJson(writer: JsonWriter, value: UserAddressParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options; when nulls are serialized, the output
        // reads back through the primary-constructor branch.
        writer.beginObject()
        writer.name("cityFiasId")
        stringAdapter.toJson(writer, value.cityFiasId)

        writer.name("address")
        stringAdapter.toJson(writer, value.address)

        writer.name("flat")
        stringAdapter.toJson(writer, value.flat)

        writer.name("porch")
        nullableStringAdapter.toJson(writer, value.porch)

        writer.name("region")
        nullableStringAdapter.toJson(writer, value.region)

        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value.zipCode)

        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)

        writer.name("street")
        nullableStringAdapter.toJson(writer, value.street)

        writer.name("house")
        nullableStringAdapter.toJson(writer, value.house)

        writer.name("building")
        nullableStringAdapter.toJson(writer, value.building)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAddressParams)"
}

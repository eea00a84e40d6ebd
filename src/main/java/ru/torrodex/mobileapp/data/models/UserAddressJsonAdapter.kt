/*
 * Converts UserAddress to and from JSON for Moshi. fromJson reads keys in any order, matching each
 * against options by index and storing its value in a local. It clears a bit in mask0 for each
 * optional key it sees and skips unknown keys. After the object ends, it checks the three required
 * fields. It then calls the primary constructor if every optional key appeared, or otherwise the
 * reflected default-argument constructor cached in constructorRef. toJson writes all eleven keys
 * in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAddressJsonAdapter(moshi: Moshi) : JsonAdapter<UserAddress>() {

    /**
     * selectName returns a key's index in this list, so the when branches in fromJson and the bit
     * positions in mask0 both depend on this exact order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("cityFiasId", "address", "flat", "id", "porch", "region", "zipCode", "city",
                    "street", "house", "building")

    /**
     * This adapter is used for the three required fields, and any null it yields is turned into an
     * error rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cityFiasId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(UserAddress)"

    override fun fromJson(reader: JsonReader): UserAddress {
        reader.beginObject()

        // All bits start set, and bit n stands for constructor parameter n. Reading an optional
        // key clears its bit, so any bit still set later tells the synthetic constructor to use
        // that parameter's default.
        var mask0 = -1
        var cityFiasId: String? = null
        var address: String? = null
        var flat: String? = null
        var id: String? = null
        var porch: String? = null
        var region: String? = null
        var zipCode: String? = null
        var city: String? = null
        var street: String? = null
        var house: String? = null
        var building: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cityFiasId = stringAdapter.fromJson(reader)
                    // A required field rejects an explicit JSON null at once, naming the field in
                    // the error.
                    if (cityFiasId == null) {
                        throw Util.unexpectedNull("cityFiasId", "cityFiasId", reader)
                    }
                }
                1 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }
                2 -> {
                    flat = stringAdapter.fromJson(reader)
                    if (flat == null) {
                        throw Util.unexpectedNull("flat", "flat", reader)
                    }
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // id is parameter 3, so bit 0x8 is cleared. porch through building clear 0x10
                    // through 0x400 in the same way, one bit per parameter index.
                    mask0 = mask0 and (0x00000008.inv())
                }
                4 -> {
                    porch = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000010.inv())
                }
                5 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000020.inv())
                }
                6 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000040.inv())
                }
                7 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000080.inv())
                }
                8 -> {
                    street = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000100.inv())
                }
                9 -> {
                    house = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000200.inv())
                }
                10 -> {
                    building = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000400.inv())
                }
                -1 -> {
                    // Keys not listed in options are dropped along with their values, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2041 is the inverse of 0x7F8, meaning bits 3 through 10 are all cleared. That happens
        // only when all eight optional keys appeared, so the plain constructor can be used. If
        // only id had been present, mask0 would be -9 and the else branch would run.
        if (mask0 == -2041) {
            // Required keys are not tracked in mask0, so their absence is caught here by a null
            // check and reported as missing.
            if (cityFiasId == null) {
                throw Util.missingProperty("cityFiasId", "cityFiasId", reader)
            } else if (address == null) {
                throw Util.missingProperty("address", "address", reader)
            } else if (flat == null) {
                throw Util.missingProperty("flat", "flat", reader)
            }

            return UserAddress(
                    cityFiasId,
                    address,
                    flat,
                    id,
                    porch,
                    region,
                    zipCode,
                    city,
                    street,
                    house,
                    building
            )
        } else {
            // Kotlin's synthetic constructor takes the eleven parameters, then the int mask and a
            // marker. It is looked up once and kept in constructorRef.
            val localConstructor: Constructor<UserAddress> =
                    this.constructorRef ?: UserAddress::class.java.getDeclaredConstructor(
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
                    String::class.java,
                    Int::class.javaPrimitiveType, 
                    Util.DEFAULT_CONSTRUCTOR_MARKER) .also {
                        this.constructorRef = it
                    }
            val resultInstance = localConstructor.newInstance(
                    if (cityFiasId == null) {
                        throw Util.missingProperty("cityFiasId", "cityFiasId", reader)
                    } else {
                        cityFiasId
                    },
                    if (address == null) {
                        throw Util.missingProperty("address", "address", reader)
                    } else {
                        address
                    },
                    if (flat == null) {
                        throw Util.missingProperty("flat", "flat", reader)
                    } else {
                        flat
                    },
                    id,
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

            return resultInstance
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserAddress?) {
        // Nullable values must go through nullSafe(), which deals with null before this method is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, optional ones included. Whether null optional values actually
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cityFiasId")
        stringAdapter.toJson(writer, value_.cityFiasId)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("flat")
        stringAdapter.toJson(writer, value_.flat)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("porch")
        nullableStringAdapter.toJson(writer, value_.porch)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("house")
        nullableStringAdapter.toJson(writer, value_.house)
        writer.name("building")
        nullableStringAdapter.toJson(writer, value_.building)
        writer.endObject()
    }

    /**
     * This starts as null and is filled on the first fromJson call that takes the reflection path.
     * It is volatile so a constructor stored by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<UserAddress>? = null
}

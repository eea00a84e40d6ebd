/*
 * Converts OrderLockInfo to and from a JSON object with the string keys firstName, lastName and
 * dateStart, all read and written through one nullable string adapter. As each key appears,
 * fromJson clears bit 0, 1 or 2 of a mask, and it skips unknown keys. Afterwards it picks the
 * direct constructor or a reflected default-argument constructor. toJson names all three fields in
 * a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderLockInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderLockInfo>() {

    @Volatile
    private var constructorRef: Constructor<OrderLockInfo>? = null

    /**
     * The order of names here sets the selectName results 0, 1 and 2 that are matched below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
        "dateStart")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): OrderLockInfo {
        var firstName: String? = null
        var lastName: String? = null
        var dateStart: String? = null
        // Bits still set mark fields missing from the JSON; those take their default values.
        var mask = -1
        reader.beginObject()
        // A repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    dateStart = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all three keys were seen. If only
        // firstName and dateStart came, the mask is -1 & ~1 & ~4 = -6. Bit 1 stays set, and the
        // fallback below supplies lastName's default.
        if (mask == -8) {
            return OrderLockInfo(
                firstName = firstName,
                lastName = lastName,
                dateStart = dateStart
            )
        }
        // The parameter types must match the default-argument constructor: the three strings, the
        // mask int and the marker.
        val localConstructor = constructorRef
            ?: OrderLockInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(firstName, lastName, dateStart, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: OrderLockInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("dateStart")
        nullableStringAdapter.toJson(writer, value.dateStart)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderLockInfo)"
}

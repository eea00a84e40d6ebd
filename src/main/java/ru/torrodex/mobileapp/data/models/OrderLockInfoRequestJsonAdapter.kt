/*
 * Maps OrderLockInfoRequest to and from JSON with the keys firstName, lastName and dateStart.
 * During fromJson, each recognized key stores its string, possibly null, and clears its mask bit.
 * Unrecognized keys are skipped, both name and value. The finished mask decides between the
 * primary constructor and a default-argument constructor that is looked up by reflection once and
 * kept in constructorRef. toJson emits the fields in declaration order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderLockInfoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderLockInfoRequest>() {

    @Volatile
    private var constructorRef: Constructor<OrderLockInfoRequest>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
        "dateStart")

    /**
     * All three properties are String?, so this one adapter serves every key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): OrderLockInfoRequest {
        var firstName: String? = null
        var lastName: String? = null
        var dateStart: String? = null
        // Bits still set mark fields missing from the JSON; those take their default values.
        var mask = -1
        reader.beginObject()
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
        // This is reached only with all three bits cleared. An empty object {} keeps the mask at
        // -1 and goes to the constructor below, which then applies each property's default.
        if (mask == -8) {
            return OrderLockInfoRequest(
                firstName = firstName,
                lastName = lastName,
                dateStart = dateStart
            )
        }
        val localConstructor = constructorRef
            ?: OrderLockInfoRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The marker argument is passed as null, as Kotlin's own calls to this constructor do.
        return localConstructor.newInstance(firstName, lastName, dateStart, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: OrderLockInfoRequest?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() is the way to write
        // one.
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

    override fun toString(): String = "GeneratedJsonAdapter(OrderLockInfoRequest)"
}

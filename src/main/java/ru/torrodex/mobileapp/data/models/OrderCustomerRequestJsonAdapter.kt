/*
 * Moshi adapter that reads and writes OrderCustomerRequest as a JSON object with four nullable
 * string keys: name, lastName, email and phone. fromJson matches each key against a fixed options
 * table, stores its value and clears that key's bit in a mask. Unknown keys are skipped. If all
 * four keys were seen, it calls the primary constructor directly. Otherwise it calls the Kotlin
 * defaults constructor, which it finds by reflection once and caches. toJson writes all four keys
 * in a fixed order on every call.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderCustomerRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderCustomerRequest>() {

    /**
     * The position of each name here is the value selectName returns and the when branches rely
     * on: 0 name, 1 lastName, 2 email, 3 phone, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "lastName",
        "email",
        "phone"
    )

/**
 * One string adapter instance decodes and encodes all four fields.
 */
private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Caches the reflected defaults constructor across calls. Volatile makes a value stored by one
     * thread visible to others. If two threads race, each looks up the same constructor, which
     * costs only time.
     */
    @Volatile
    private var constructorRef:
        java.lang.reflect.Constructor<OrderCustomerRequest>? = null

    override fun fromJson(reader: JsonReader): OrderCustomerRequest {

        var name: String? = null
        var lastName: String? = null
        var email: String? = null
        var phone: String? = null

        // All bits start set, and each key read clears its own bit: 1 name, 2 lastName, 4 email, 8
        // phone. A bit still set later tells the defaults constructor to use that parameter's
        // default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {

            when (
                reader.selectName(options)
            ) {

                0 -> {
                    name =
                        nullableStringAdapter.fromJson(reader)

                    mask = mask and 1.inv()
                }

                1 -> {
                    lastName =
                        nullableStringAdapter.fromJson(reader)

                    mask = mask and 2.inv()
                }

                2 -> {
                    email =
                        nullableStringAdapter.fromJson(reader)

                    mask = mask and 4.inv()
                }

                3 -> {
                    phone =
                        nullableStringAdapter.fromJson(reader)

                    mask = mask and 8.inv()
                }

                -1 -> {
                    // The key and its value are both consumed, so an unrecognised key does not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Every property was present; otherwise the defaults constructor fills the missing ones.
        if (mask == -16) {

            return OrderCustomerRequest(
                name,
                lastName,
                email,
                phone
            )
        }

        // For example, JSON holding only name and email gives -1 and ~1 and ~4 = -6, which is not
        // -16, so this path runs with the lastName and phone bits still set.
        var constructor = constructorRef

        if (constructor == null) {

            // The signature is four Strings, then the Int mask, then the DefaultConstructorMarker,
            // which is the shape Kotlin gives a constructor whose parameters have defaults.
            constructor =
                OrderCustomerRequest::class.java.getDeclaredConstructor(

                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,

                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

            constructorRef = constructor
        }

        // The marker argument is passed as null. A key given explicitly as null still clears its
        // bit, so the null read from JSON is used instead of the default.
        return constructor!!.newInstance(

            name,
            lastName,
            email,
            phone,

            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        request: OrderCustomerRequest?
    ) {

        // This adapter refuses a null top-level value, so callers that may pass null must wrap it
        // with nullSafe().
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("name")
        nullableStringAdapter.toJson(
            writer,
            request.name
        )

        writer.name("lastName")
        nullableStringAdapter.toJson(
            writer,
            request.lastName
        )

        writer.name("email")
        nullableStringAdapter.toJson(
            writer,
            request.email
        )

        writer.name("phone")
        nullableStringAdapter.toJson(
            writer,
            request.phone
        )

        writer.endObject()
    }

    override fun toString():
        String {

        return "GeneratedJsonAdapter(OrderCustomerRequest)"
    }
}

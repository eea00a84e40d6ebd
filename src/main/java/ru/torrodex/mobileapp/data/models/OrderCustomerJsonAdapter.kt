/*
 * Converts OrderCustomer to and from a JSON object of eight nullable keys. fromJson reads the
 * object in one pass. It stores each matched value in a local and tracks which keys it has seen in
 * a bit mask. It then calls the plain constructor if every key appeared, or else a cached defaults
 * constructor that takes the mask. toJson writes all eight keys in the options order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderCustomerJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCustomer>() {
    /**
     * Each name's position is the index selectName returns, and the when branches and the mask bit
     * each one clears follow this order.
     */
    private val options = JsonReader.Options.of(
        "id",
        "customerId",
        "name",
        "lastName",
        "email",
        "phone",
        "userType",
        "userOrganization",
    )

    /**
     * Shared by all seven string fields; the last argument only names the field in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val nullableOrganizationAdapter: JsonAdapter<Organization?> = moshi.adapter(
        Organization::class.java,
        emptySet(),
        "userOrganization",
    )

    /**
     * Set on the first call that needs the defaults constructor and reused after that; two
     * concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<OrderCustomer>? = null
    override fun fromJson(reader: JsonReader): OrderCustomer {
        var id: String? = null
        var customerId: String? = null
        var name: String? = null
        var lastName: String? = null
        var email: String? = null
        var phone: String? = null
        var userType: String? = null
        var userOrganization: Organization? = null

        // Starts with all bits set; bit i stands for the key at options index i and stays set
        // while that key is absent.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Each property read from JSON clears its bit in the mask.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A key given as explicit JSON null still clears its bit, so the field is
                    // passed as null rather than defaulted.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    customerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    userType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    userOrganization = nullableOrganizationAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // This holds only when the eight low bits were all cleared, meaning every key appeared;
        // with only id and name present the mask is 0xfffffffa and the defaults path below runs.
        if (mask == 0xffffff00.toInt()) {
            return OrderCustomer(
                id = id,
                customerId = customerId,
                name = name,
                lastName = lastName,
                email = email,
                phone = phone,
                userType = userType,
                userOrganization = userOrganization,
            )
        } else {
            // Looks up the constructor that takes the eight fields plus an int mask and a marker,
            // which applies the declared default to each parameter whose mask bit is still set.
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?: OrderCustomer::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Organization::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
            // Absent keys still hold null in their locals, but their set mask bits make the
            // constructor use the defaults; the final null fills the marker.
            return constructor.newInstance(
                id,
                customerId,
                name,
                lastName,
                email,
                phone,
                userType,
                userOrganization,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderCustomer?) {
        // Rejects null, so callers who want null output must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are handed to the writer as JSON null, which the writer may drop unless it
        // serializes nulls.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("userType")
        nullableStringAdapter.toJson(writer, value_.userType)
        writer.name("userOrganization")
        nullableOrganizationAdapter.toJson(writer, value_.userOrganization)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderCustomer)"
}

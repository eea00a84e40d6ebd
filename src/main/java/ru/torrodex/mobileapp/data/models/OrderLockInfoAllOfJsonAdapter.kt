/*
 * Reads and writes OrderLockInfoAllOf as a JSON object with one key, dateStart. fromJson walks the
 * object and records in an int mask which fields it saw. It then calls either the primary
 * constructor or, when a field was missing, a default-argument constructor that is found once by
 * reflection and cached. toJson writes the one field back.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderLockInfoAllOfJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderLockInfoAllOf>() {

    /**
     * Set by the first fromJson call that needs it. It is volatile so other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OrderLockInfoAllOf>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("dateStart")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dateStart")

    override fun fromJson(reader: JsonReader): OrderLockInfoAllOf {
        var dateStart: String? = null
        // Bits still set mark fields missing from the JSON; those take their default values.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dateStart = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so this branch runs only when dateStart was present, even
        // as an explicit JSON null.
        if (mask == -2) {
            return OrderLockInfoAllOf(
                dateStart = dateStart
            )
        }
        val localConstructor = constructorRef
            ?: OrderLockInfoAllOf::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask tells the constructor which parameters to replace with their defaults. For
        // example, {} leaves the mask at -1.
        return localConstructor.newInstance(dateStart, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: OrderLockInfoAllOf?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateStart")
        nullableStringAdapter.toJson(writer, value.dateStart)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderLockInfoAllOf)"
}

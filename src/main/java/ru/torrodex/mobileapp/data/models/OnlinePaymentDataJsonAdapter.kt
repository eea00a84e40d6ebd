/*
 * Converts OnlinePaymentData to and from JSON for Moshi, using the same single pass as the other
 * adapters here. Each recognised key stores its value in a local and clears a presence bit. The
 * final mask then picks between the direct constructor and a cached default-argument constructor.
 * toJson writes all six keys back in a fixed order through the shared string and Boolean adapters.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OnlinePaymentDataJsonAdapter(moshi: Moshi) : JsonAdapter<OnlinePaymentData>() {
    /**
     * selectName returns indices 0 to 5 in this key order, and these must match the when branches
     * and the bit each one clears.
     */
    private val options = JsonReader.Options.of("id", "isGiftCardPayment", "code", "name", "description", "logo")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * A boxed Boolean adapter is used so that a JSON null can be held as null rather than forced
     * to false.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isGiftCardPayment")

    /**
     * Looked up lazily the first time some key is absent; volatile so the cached constructor is
     * visible across threads, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OnlinePaymentData>? = null

    override fun fromJson(reader: JsonReader): OnlinePaymentData {
        var id: String? = null
        var isGiftCardPayment: Boolean? = null
        var code: String? = null
        var name: String? = null
        var description: String? = null
        var logo: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Explicit nulls count as present, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    isGiftCardPayment = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unrecognised keys are skipped, name and value together, so parsing continues
                    // at the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Six keys take bits 0x1 to 0x20. Only when all are seen does the mask equal 0xFFFFFFC0,
        // so no default is needed.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            OnlinePaymentData(
                id = id,
                isGiftCardPayment = isGiftCardPayment,
                code = code,
                name = name,
                description = description,
                logo = logo,
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor = constructorRef
                ?: OnlinePaymentData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                    .also { constructorRef = it }
            // Bits still set mark absent keys, and the synthetic constructor substitutes
            // OnlinePaymentData's declared defaults for those parameters. For example, JSON with
            // only id and code gives -1 and not 0x1 and not 0x4, which is 0xFFFFFFFA, so the other
            // four parameters take defaults.
            localConstructor.newInstance(
                id,
                isGiftCardPayment,
                code,
                name,
                description,
                logo,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. Otherwise each of the six properties is
     * written under its key, and nulls are handled per the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OnlinePaymentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("isGiftCardPayment")
        nullableBooleanAdapter.toJson(writer, value_.isGiftCardPayment)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnlinePaymentData)"
}

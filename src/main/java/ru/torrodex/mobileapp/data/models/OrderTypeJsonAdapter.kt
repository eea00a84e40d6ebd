/*
 * Serializes OrderType to a JSON object and reads it back, using one nullable String adapter for
 * code and name and one nullable Boolean adapter for both flags. fromJson matches keys by their
 * position in options, records each key seen by clearing a bit in mask0, and skips unknown keys.
 * It then builds the object directly, or, when any key was absent, through Kotlin's synthetic
 * constructor, found by reflection and cached in constructorRef.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderType>() {
    @Volatile
    private var constructorRef: Constructor<OrderType>? = null
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOrderType")
    /**
     * The order of these names fixes the indexes selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "name",
        "isOrderType",
        "isShipmentType",
    )

    override fun toJson(
        writer: JsonWriter,
        value_: OrderType?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nulls included; whether a null pair appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("isOrderType")
        nullableBooleanAdapter.toJson(writer, value_.isOrderType)
        writer.name("isShipmentType")
        nullableBooleanAdapter.toJson(writer, value_.isShipmentType)
        writer.endObject()
    }

    override fun fromJson(
        reader: JsonReader,
    ): OrderType {
        var code: String? = null
        var name: String? = null
        var isOrderType: Boolean? = null
        var isShipmentType: Boolean? = null

        // Bit i stands for option i. All bits start set, and each key found clears its bit, even
        // if its value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isOrderType = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isShipmentType = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all four keys present, mask0 is 15.inv(), which is -16. For example, JSON with only
        // code and name clears bits 0 and 1 of -1, giving -4, so the else branch runs.
        return if (mask0 == 15.inv()) {
            OrderType(
                code = code,
                name = name,
                isOrderType = isOrderType,
                isShipmentType = isShipmentType,
            )
        } else {
            // Fields missing from the JSON take their defaults through the synthetic constructor.
            val localConstructor: Constructor<OrderType> = this.constructorRef
                ?: OrderType::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Each bit still set in mask0 makes the synthetic constructor use that parameter's
            // declared default, which is null for all four here; the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                code,
                name,
                isOrderType,
                isShipmentType,
                mask0,
                null,
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderType)"
}

/*
 * Converts CheckoutDeliveryShortInfo to and from a JSON object, with one DeliveryTypeInfo adapter
 * serving both keys. fromJson reads keys in any order, skips unknown ones and keeps a bit mask of
 * which defaulted fields appeared. If both appeared it calls the primary constructor. Otherwise it
 * uses the default-arguments constructor, found by reflection and cached, so absent fields take
 * their declared defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutDeliveryShortInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutDeliveryShortInfo>() {
    /**
     * The index order must match the when branches in fromJson: 0 is pickupDelivery and 1 is
     * courierDelivery.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pickupDelivery", "courierDelivery")
    private val nullableDeliveryTypeInfoAdapter: JsonAdapter<DeliveryTypeInfo?> =
        moshi.adapter(DeliveryTypeInfo::class.java, emptySet(), "pickupDelivery")

    /**
     * Set on first use so the reflective lookup runs once, and volatile so other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutDeliveryShortInfo>? = null

    override fun fromJson(reader: JsonReader): CheckoutDeliveryShortInfo {
        var result: CheckoutDeliveryShortInfo
        // With all bits set, every defaulted parameter counts as absent. Reading a field clears
        // its bit: bit 0 is pickupDelivery and bit 1 is courierDelivery.
        var mask0 = -1
        var pickupDelivery: DeliveryTypeInfo? = null
        var courierDelivery: DeliveryTypeInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pickupDelivery = nullableDeliveryTypeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    courierDelivery = nullableDeliveryTypeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so both keys were read, even if a value was JSON
        // null.
        if (mask0 == -4) {
            result = CheckoutDeliveryShortInfo(
                    pickupDelivery,
                    courierDelivery
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckoutDeliveryShortInfo>? = constructorRef
            val constructor: Constructor<CheckoutDeliveryShortInfo> =
                localConstructor ?: CheckoutDeliveryShortInfo::class.java.getDeclaredConstructor(DeliveryTypeInfo::class.java,
                        DeliveryTypeInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // A set bit tells the constructor to use that parameter's default. For example,
            // reading only pickupDelivery gives -2, so courierDelivery takes its default null.
            result = constructor.newInstance(
                    pickupDelivery,
                    courierDelivery,
                    mask0,
                    null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: CheckoutDeliveryShortInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pickupDelivery")
        nullableDeliveryTypeInfoAdapter.toJson(writer, value.pickupDelivery)
        writer.name("courierDelivery")
        nullableDeliveryTypeInfoAdapter.toJson(writer, value.courierDelivery)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("CheckoutDeliveryShortInfo").append(')')
        }
}

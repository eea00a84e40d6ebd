/*
 * Converts CheckoutDeliveryShortInfo to and from JSON with Moshi, handing both delivery fields to
 * one shared DeliveryTypeInfo adapter. While reading, it records in a bitmask which fields
 * appeared. When any field is missing, it builds the object through Kotlin's default-argument
 * constructor, which it finds by reflection and then caches.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutDeliveryShortInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutDeliveryShortInfo>() {

    /**
     * Positions here are the indices selectName returns in fromJson: 0 for pickupDelivery, 1 for
     * courierDelivery, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pickupDelivery",
        "courierDelivery")

    /**
     * One nullable adapter serves both fields because they share the DeliveryTypeInfo type.
     */
    private val nullableDeliveryTypeInfoAdapter: JsonAdapter<DeliveryTypeInfo?> =
        moshi.adapter(DeliveryTypeInfo::class.java, emptySet(), "pickupDelivery")

    override fun fromJson(reader: JsonReader): CheckoutDeliveryShortInfo {
        var pickupDelivery: DeliveryTypeInfo? = null
        var courierDelivery: DeliveryTypeInfo? = null
        // Every bit starts set; bit 0 is cleared once pickupDelivery is read and bit 1 once
        // courierDelivery is read, even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pickupDelivery = nullableDeliveryTypeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    courierDelivery = nullableDeliveryTypeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys were seen the mask is 0xfffffffc, so the plain constructor is used;
        // otherwise each bit still set tells the default-argument constructor to use that
        // parameter's default.
        return if (mask0 == 0xfffffffc.toInt()) {
            CheckoutDeliveryShortInfo(
                pickupDelivery,
                courierDelivery
            )
        } else {
            // For example, with only pickupDelivery present the mask is 0xfffffffe, whose set bit
            // 1 makes courierDelivery take its default of null; the reflective lookup runs once
            // and is kept in constructorRef.
            val localConstructor: Constructor<CheckoutDeliveryShortInfo> = this.constructorRef
                ?: CheckoutDeliveryShortInfo::class.java.getDeclaredConstructor(DeliveryTypeInfo::class.java, DeliveryTypeInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                pickupDelivery,
                courierDelivery,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckoutDeliveryShortInfo?) {
        // A null object is rejected instead of being written as JSON null; callers who need that
        // use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are emitted on every call, and the nested adapter receives the value even
        // when it is null.
        writer.name("pickupDelivery")
        nullableDeliveryTypeInfoAdapter.toJson(writer, value.pickupDelivery)
        writer.name("courierDelivery")
        nullableDeliveryTypeInfoAdapter.toJson(writer, value.courierDelivery)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one parsing thread becomes visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutDeliveryShortInfo>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckoutDeliveryShortInfo)"
    }
}

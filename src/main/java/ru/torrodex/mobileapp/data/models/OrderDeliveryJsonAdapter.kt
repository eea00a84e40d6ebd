/*
 * Moshi adapter for OrderDelivery with nine keys: seven strings, a nested DeliveryAddress and a
 * nested PickupInfo. fromJson reads each known key into a local variable and clears that key's bit
 * in a mask. Unknown keys are skipped. After the object ends, it uses the primary constructor when
 * all nine keys were seen, or else the cached reflective defaults constructor with the mask.
 * toJson writes every key in the same order as the options table, and nested values go through
 * their own adapters.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDelivery>() {
    /**
     * selectName returns a name's index in this list, and the when branches are numbered to match,
     * 0 through 8. Reordering the list without the branches would store values in the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryTypeCode", "deliveryZoneId", "address", "pickup", "pickupType", "recipientName", "recipientSurname", "recipientPhone", "comment")

    /**
     * One string adapter is shared by all seven string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deliveryTypeCode")

    /**
     * The nested address and pickup objects are decoded and encoded by adapters that Moshi
     * resolves for their types.
     */
    private val nullableDeliveryAddressAdapter: JsonAdapter<DeliveryAddress?> = moshi.adapter(DeliveryAddress::class.java, emptySet(), "address")

    private val nullablePickupInfoAdapter: JsonAdapter<PickupInfo?> = moshi.adapter(PickupInfo::class.java, emptySet(), "pickup")

    /**
     * Holds the reflected defaults constructor after its first lookup. Volatile lets other threads
     * see the stored value.
     */
    @Volatile private var constructorRef: java.lang.reflect.Constructor<OrderDelivery>? = null

    override fun fromJson(reader: JsonReader): OrderDelivery {
        var deliveryTypeCode: String? = null
        var deliveryZoneId: String? = null
        var address: DeliveryAddress? = null
        var pickup: PickupInfo? = null
        var pickupType: String? = null
        var recipientName: String? = null
        var recipientSurname: String? = null
        var recipientPhone: String? = null
        var comment: String? = null
        // Bit n is cleared when the key at index n is read, for example 16 for pickupType and 256
        // for comment. Bits left set mark parameters that take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deliveryTypeCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    deliveryZoneId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    address = nullableDeliveryAddressAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    pickup = nullablePickupInfoAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    pickupType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    recipientName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    recipientSurname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    recipientPhone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                -1 -> {
                    // Unknown keys lose both name and value, so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present; otherwise the defaults constructor fills the missing ones.
        if (mask == -512) {
            // -512 is -1 with the low nine bits cleared. For example, JSON holding only
            // deliveryTypeCode and address leaves -1 and ~1 and ~4 = -6, which goes to the else
            // branch.
            return OrderDelivery(
                deliveryTypeCode = deliveryTypeCode,
                deliveryZoneId = deliveryZoneId,
                address = address,
                pickup = pickup,
                pickupType = pickupType,
                recipientName = recipientName,
                recipientSurname = recipientSurname,
                recipientPhone = recipientPhone,
                comment = comment,
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature lists the nine property types in declaration order, then the Int
                // mask and the DefaultConstructorMarker, matching Kotlin's defaults constructor.
                localConstructor = OrderDelivery::class.java.getDeclaredConstructor(String::class.java, String::class.java, DeliveryAddress::class.java, PickupInfo::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The mask decides which of these arguments are replaced by defaults. The marker
            // argument is null.
            return localConstructor!!.newInstance(
                deliveryTypeCode,
                deliveryZoneId,
                address,
                pickup,
                pickupType,
                recipientName,
                recipientSurname,
                recipientPhone,
                comment,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, delivery: OrderDelivery?) {
        // A null delivery is rejected rather than written as JSON null.
        if (delivery == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written unconditionally. How null values appear in the output depends on the
        // string and nested adapters and on the writer.
        writer.beginObject()
        writer.name("deliveryTypeCode")
        nullableStringAdapter.toJson(writer, delivery.deliveryTypeCode)
        writer.name("deliveryZoneId")
        nullableStringAdapter.toJson(writer, delivery.deliveryZoneId)
        writer.name("address")
        nullableDeliveryAddressAdapter.toJson(writer, delivery.address)
        writer.name("pickup")
        nullablePickupInfoAdapter.toJson(writer, delivery.pickup)
        writer.name("pickupType")
        nullableStringAdapter.toJson(writer, delivery.pickupType)
        writer.name("recipientName")
        nullableStringAdapter.toJson(writer, delivery.recipientName)
        writer.name("recipientSurname")
        nullableStringAdapter.toJson(writer, delivery.recipientSurname)
        writer.name("recipientPhone")
        nullableStringAdapter.toJson(writer, delivery.recipientPhone)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, delivery.comment)
        writer.endObject()
    }

    /**
     * This label names the adapter in toString output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderDelivery)"
    }
}

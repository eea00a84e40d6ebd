/*
 * Converts PickupInfo values to and from JSON objects with Moshi, handing each field's value to a
 * nested adapter that the constructor fetches once from the Moshi instance. fromJson walks the
 * object key by key and matches names against a precomputed options table. It also records in a
 * bitmask which of the keys id through logo were read. When all fifteen appeared it calls the
 * constructor directly; otherwise it calls Kotlin's synthetic default-argument constructor by
 * reflection, cached in a volatile field, so absent fields take their defaults. toJson writes all
 * sixteen keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PickupInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PickupInfo>() {
    /**
     * The order of names here fixes the indexes that selectName returns, 0 for address through 15
     * for logo, so the when branches in fromJson and the bit each branch clears depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "id", "deliveryPrice",
        "deliveryDate", "name", "type", "deliveryTypeCode", "locationInfo", "photos", "metro", "services",
        "payments", "storagePeriod", "schedule", "point", "logo")
    private val nullablePvzAddressAdapter: JsonAdapter<PvzAddress?> =
        moshi.adapter(PvzAddress::class.java, emptySet(), "address")
    /**
     * This one String adapter serves all eight string fields; the trailing name argument only
     * labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableTypeAdapter: JsonAdapter<PickupInfo.Type?> =
        moshi.adapter(PickupInfo.Type::class.java, emptySet(), "type")
    /**
     * Shared by photos and payments, since both are lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "photos")
    private val nullableListOfMetroAdapter: JsonAdapter<List<Metro>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Metro::class.java), emptySet(), "metro")
    private val nullableListOfServiceAdapter: JsonAdapter<List<Service>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Service::class.java), emptySet(), "services")
    /**
     * Uses the boxed Integer type so that a JSON null for storagePeriod comes back as null instead
     * of failing as a primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "storagePeriod")
    private val nullablePickupInfoPointAdapter: JsonAdapter<PickupInfoPoint?> =
        moshi.adapter(PickupInfoPoint::class.java, emptySet(), "point")

    @Volatile
    private var constructorRef: Constructor<PickupInfo>? = null

    override fun fromJson(reader: JsonReader): PickupInfo {
        // Every field starts null, so a key missing from the JSON leaves null here; for id through
        // logo the mask then decides whether this null or the constructor default is used.
        var id: String? = null

        var address: PvzAddress? = null
        var deliveryPrice: String? = null
        var deliveryDate: String? = null
        var name: String? = null
        var type: PickupInfo.Type? = null
        var deliveryTypeCode: String? = null
        var locationInfo: String? = null
        var photos: List<String>? = null
        var metro: List<Metro>? = null
        var services: List<Service>? = null
        var payments: List<String>? = null
        var storagePeriod: Int? = null
        var schedule: String? = null
        var point: PickupInfoPoint? = null
        var logo: String? = null
        // beginObject throws if the next token is not the start of an object.
        reader.beginObject()
        // Starts with all 32 bits set; reading the key at options index n (1 to 15) clears bit n,
        // so a cleared bit means the key was present, even when its value was JSON null.
        var mask0 = -1
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options, so the key and its whole value,
            // nested objects or arrays included, are skipped; a repeated known key is read again
            // and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // address clears no mask bit, so bit 0 stays set on every path.
                0 -> address = nullablePvzAddressAdapter.fromJson(reader)
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd has only bit 1 clear, which marks id as read; each following
                    // branch clears the next bit up in the same way.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    deliveryPrice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    deliveryDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    deliveryTypeCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    locationInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    photos = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    metro = nullableListOfMetroAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    services = nullableListOfServiceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    payments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    storagePeriod = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    schedule = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    point = nullablePickupInfoPointAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    // Bit 15 is the last one cleared; bits 16 to 31 are never touched by any
                    // branch.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffff0001 is the mask only when bits 1 through 15 were all cleared, meaning every key
        // from id to logo appeared. Example: a payload holding only id and name gives -1 with bits
        // 1 and 4 cleared, 0xffffffed, which does not match, so the reflective branch runs.
        return if (mask0 == 0xffff0001.toInt()) {
            // The three extra primitive parameters are omitted here, so they take their defaults
            // on this path too.
            PickupInfo(
                address = address,
                id = id,
                deliveryPrice = deliveryPrice,
                deliveryDate = deliveryDate,
                name = name,
                type = type,
                deliveryTypeCode = deliveryTypeCode,
                locationInfo = locationInfo,
                photos = photos,
                metro = metro,
                services = services,
                payments = payments,
                storagePeriod = storagePeriod,
                schedule = schedule,
                point = point,
                logo = logo
            )
        } else {
            // The parameter list is the sixteen JSON fields, then three primitive parameters
            // (Boolean, Float, Boolean) with no JSON key, then an int mask and the marker type of
            // Kotlin's synthetic default-argument constructor. getDeclaredConstructor throws if
            // PickupInfo has no constructor with exactly this signature.
            val localConstructor: Constructor<PickupInfo> = this.constructorRef ?:
                    PickupInfo::class.java.getDeclaredConstructor(
                        PvzAddress::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        PickupInfo.Type::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        PickupInfoPoint::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 goes in the mask slot, and every parameter whose bit is still set takes its
            // default value. Bits 16 to 18 are always set, so the three trailing primitive
            // parameters get their defaults instead of false, 0.0f and false. The final null fills
            // the marker slot.
            localConstructor.newInstance(address,
                id,
                deliveryPrice,
                deliveryDate,
                name,
                type,
                deliveryTypeCode,
                locationInfo,
                photos,
                metro,
                services,
                payments,
                storagePeriod,
                schedule,
                point,
                logo,
                false,
                0.0f,
                false,
                mask0,
                null)
        }
    }

    /**
     * Writes all sixteen keys in options order. Null values go through the nullable adapters, and
     * Moshi's JsonWriter drops them unless serializeNulls is on. The three extra primitive
     * parameters are never written, just as fromJson never reads them.
     */
    override fun toJson(writer: JsonWriter, value: PickupInfo?) {
        if (value == null) {
            // A null root value is rejected here; wrapping this adapter with nullSafe() deals with
            // null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullablePvzAddressAdapter.toJson(writer, value.address)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("deliveryPrice")
        nullableStringAdapter.toJson(writer, value.deliveryPrice)
        writer.name("deliveryDate")
        nullableStringAdapter.toJson(writer, value.deliveryDate)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.name("deliveryTypeCode")
        nullableStringAdapter.toJson(writer, value.deliveryTypeCode)
        writer.name("locationInfo")
        nullableStringAdapter.toJson(writer, value.locationInfo)
        writer.name("photos")
        nullableListOfStringAdapter.toJson(writer, value.photos)
        writer.name("metro")
        nullableListOfMetroAdapter.toJson(writer, value.metro)
        writer.name("services")
        nullableListOfServiceAdapter.toJson(writer, value.services)
        writer.name("payments")
        nullableListOfStringAdapter.toJson(writer, value.payments)
        writer.name("storagePeriod")
        nullableIntAdapter.toJson(writer, value.storagePeriod)
        writer.name("schedule")
        nullableStringAdapter.toJson(writer, value.schedule)
        writer.name("point")
        nullablePickupInfoPointAdapter.toJson(writer, value.point)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.endObject()
    }

    /**
     * The 38 passed to buildString is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PickupInfo").append(')')
    }
}

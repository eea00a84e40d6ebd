/*
 * Converts TrackOrderResult to and from a JSON object with a single shipment key. The shipment
 * value itself is delegated to whatever adapter the Moshi instance supplies for
 * TrackOrderResultShipment. fromJson tracks in a one-bit mask whether shipment appeared. That mask
 * picks between the primary constructor and the cached default-argument constructor.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackOrderResultJsonAdapter(moshi: Moshi) : JsonAdapter<TrackOrderResult>() {

    /** Cached constructor taking the default-value mask, used when some properties were absent. */
    @Volatile
    private var constructorRef: Constructor<TrackOrderResult>? = null

    /** The JSON names matched while reading, selected by index. */
    private val options: JsonReader.Options = JsonReader.Options.of("shipment")

    /** The adapters used to encode and decode attribute values. */
    private val nullableTrackOrderResultShipmentAdapter: JsonAdapter<TrackOrderResultShipment?> = moshi.adapter(TrackOrderResultShipment::class.java, emptySet(), "shipment")

    override fun fromJson(reader: JsonReader): TrackOrderResult {
        // Bit 0 is cleared when shipment is read, even if its value is JSON null.
        var mask0 = 0xffffffff.toInt()
        var param0: TrackOrderResultShipment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    param0 = nullableTrackOrderResultShipmentAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means shipment was present. For example, reading {} leaves the mask at
        // 0xffffffff, so the synthetic constructor runs and shipment gets its default.
        if (mask0 == 0xfffffffe.toInt()) {
            return TrackOrderResult(
                    param0
            )
        } else {
            // The lookup matches the synthetic constructor with the shipment, the int mask and the
            // marker, which is passed as null. Once found it is cached in constructorRef for later
            // reads that lack shipment.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            TrackOrderResult::class.java.getDeclaredConstructor(
                    TrackOrderResultShipment::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    param0,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TrackOrderResult?) {
        // A null TrackOrderResult throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shipment")
        // A null shipment is handed to the shipment adapter, and the writer's serializeNulls
        // setting decides whether the key appears.
        nullableTrackOrderResultShipmentAdapter.toJson(writer, value.shipment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrackOrderResult)"
}

/*
 * Converts TrackOrderResultShipment to and from JSON objects with Moshi. fromJson walks the
 * object's names through the options table and decodes each known value with one of three delegate
 * adapters. It records in a bitmask which properties appeared, then builds the result either with
 * the plain constructor or with the class's defaults constructor. toJson writes all eight names in
 * a fixed order. The reflective constructor is looked up the first time it is needed and kept in
 * constructorRef for later calls.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class TrackOrderResultShipmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrackOrderResultShipment>() {
  /**
   * The order of names here fixes the index selectName returns, and that index must match the
   * branches in fromJson; for example, needPay is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "deliveryDate",
      "trackNumber", "trackUrl", "deliveryCompany", "deliveryCompanyUrl", "needPay",
      "statusHistory")

  /**
   * One string adapter serves all six string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "needPay")

  private val nullableListOfTrackOrderStatusItemAdapter:
      JsonAdapter<List<TrackOrderStatusItem>?> =
      moshi.adapter<List<TrackOrderStatusItem>?>(Types.newParameterizedType(List::class.java,
      TrackOrderStatusItem::class.java), emptySet(), "statusHistory")

  /**
   * Cache for the defaults constructor; fromJson fills it when it is first needed and reuses it
   * after that.
   */
  @Volatile
  private var constructorRef: Constructor<TrackOrderResultShipment>? = null

  public override fun fromJson(reader: JsonReader): TrackOrderResultShipment {
    var status: String? = null
    var deliveryDate: String? = null
    var trackNumber: String? = null
    var trackUrl: String? = null
    var deliveryCompany: String? = null
    var deliveryCompanyUrl: String? = null
    var needPay: Boolean? = null
    var statusHistory: List<TrackOrderStatusItem>? = null
    // All bits start set, and bit i is cleared when property i is read, even if its JSON value is
    // null. If a key repeats, the later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          deliveryDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          trackNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          trackUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          deliveryCompany = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          deliveryCompanyUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          needPay = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          statusHistory = nullableListOfTrackOrderStatusItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all cleared, so every property was present and the plain
    // constructor is enough.
    if (mask0 == 0xffffff00.toInt()) {
      return TrackOrderResultShipment(
        status = status,
        deliveryDate = deliveryDate,
        trackNumber = trackNumber,
        trackUrl = trackUrl,
        deliveryCompany = deliveryCompany,
        deliveryCompanyUrl = deliveryCompanyUrl,
        needPay = needPay,
        statusHistory = statusHistory,
      )
    } else {
      // Otherwise the synthetic constructor takes the mask, and each parameter whose bit is still
      // set gets its default, which here is null. Example: JSON with only status gives mask0
      // 0xfffffffe, so the other seven properties take their defaults.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<TrackOrderResultShipment> =
          this.constructorRef ?: TrackOrderResultShipment::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        status,
        deliveryDate,
        trackNumber,
        trackUrl,
        deliveryCompany,
        deliveryCompanyUrl,
        needPay,
        statusHistory,
        mask0,
        null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null; nullability must be added by
   * wrapping the adapter.
   */
  public override fun toJson(writer: JsonWriter, `value`: TrackOrderResultShipment?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, `value`.status)
    writer.name("deliveryDate")
    nullableStringAdapter.toJson(writer, `value`.deliveryDate)
    writer.name("trackNumber")
    nullableStringAdapter.toJson(writer, `value`.trackNumber)
    writer.name("trackUrl")
    nullableStringAdapter.toJson(writer, `value`.trackUrl)
    writer.name("deliveryCompany")
    nullableStringAdapter.toJson(writer, `value`.deliveryCompany)
    writer.name("deliveryCompanyUrl")
    nullableStringAdapter.toJson(writer, `value`.deliveryCompanyUrl)
    writer.name("needPay")
    nullableBooleanAdapter.toJson(writer, `value`.needPay)
    writer.name("statusHistory")
    nullableListOfTrackOrderStatusItemAdapter.toJson(writer, `value`.statusHistory)
    writer.endObject()
  }

  /**
   * The capacity is only a size hint for the builder.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter").append('(').append("TrackOrderResultShipment").append(')') }
}

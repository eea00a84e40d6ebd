/*
 * Converts TrackOrderStatusItem to and from JSON with Moshi, using the same scheme as the shipment
 * adapter. fromJson records present properties in a two-bit mask and picks the plain or the
 * defaults constructor, while toJson writes both names.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class TrackOrderStatusItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrackOrderStatusItem>() {
  /**
   * Index 0 is status and index 1 is deliveryDate, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "deliveryDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  /**
   * Defaults constructor, looked up only when a property is absent and then cached.
   */
  @Volatile
  private var constructorRef: Constructor<TrackOrderStatusItem>? = null

  public override fun fromJson(reader: JsonReader): TrackOrderStatusItem {
    var status: String? = null
    var deliveryDate: String? = null
    // Bits 0 and 1 are cleared as each property is read; an explicit JSON null still clears its
    // bit.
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared. If only deliveryDate came, mask0 is 0xfffffffe,
    // and the constructor below fills status with its null default.
    if (mask0 == 0xfffffffc.toInt()) {
      return TrackOrderStatusItem(
        status = status,
        deliveryDate = deliveryDate,
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<TrackOrderStatusItem> =
          this.constructorRef ?: TrackOrderStatusItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        status,
        deliveryDate,
        mask0,
        null
      )
    }
  }

  /**
   * A null value throws instead of being written.
   */
  public override fun toJson(writer: JsonWriter, `value`: TrackOrderStatusItem?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, `value`.status)
    writer.name("deliveryDate")
    nullableStringAdapter.toJson(writer, `value`.deliveryDate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter").append('(').append("TrackOrderStatusItem").append(')') }
}

/*
 * Converts DeliverySplitInfo to and from JSON with Moshi, handing the shipments list and the total
 * to adapters built once from the shared Moshi instance.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeliverySplitInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliverySplitInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shipments", "total")

  /**
   * Types.newParameterizedType keeps the element type, so each list item is decoded as a Shipment.
   */
  private val nullableListOfShipmentAdapter: JsonAdapter<List<Shipment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Shipment::class.java), emptySet(),
      "shipments")

  private val nullableOrderTotalAdapter: JsonAdapter<OrderTotal?> =
      moshi.adapter(OrderTotal::class.java, emptySet(), "total")

  override fun toString(): String = "GeneratedJsonAdapter(${"DeliverySplitInfo"})"

  override fun fromJson(reader: JsonReader): DeliverySplitInfo {
    var shipments: List<Shipment>? = null
    var total: OrderTotal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shipments = nullableListOfShipmentAdapter.fromJson(reader)
        1 -> total = nullableOrderTotalAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys simply leave their locals null; with no defaults there is no mask or reflective
    // constructor, so the primary constructor is called directly.
    return DeliverySplitInfo(
      shipments = shipments,
      total = total,
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeliverySplitInfo?) {
    // Null input throws; use nullSafe() to write a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipments")
    nullableListOfShipmentAdapter.toJson(writer, value_.shipments)
    writer.name("total")
    nullableOrderTotalAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}

/*
 * Converts OrdersCounter to and from a JSON object through Moshi. Reading parses each known key
 * with one shared nullable Int adapter and clears one mask bit per key seen. The mask then picks
 * either the plain constructor or a cached reflective defaults constructor. Writing emits all five
 * keys in order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrdersCounterJsonAdapter(moshi: Moshi) : JsonAdapter<OrdersCounter>() {
  /**
   * Each name's position here is the index selectName returns, so this order must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("toPrepare", "toPay", "toHandOver",
      "toReceive", "readyForShipment")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "toPrepare")

  /**
   * Filled on the first incomplete object and reused by later calls; volatile so other threads see
   * the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<OrdersCounter>? = null

  override fun fromJson(reader: JsonReader): OrdersCounter {
    var toPrepare: Int? = null
    var toPay: Int? = null
    var toHandOver: Int? = null
    var toReceive: Int? = null
    var readyForShipment: Int? = null
    // Starts with every bit set; bit n is cleared when the key at option index n is read, even if
    // its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          toPrepare = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          toPay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          toHandOver = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          toReceive = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          readyForShipment = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // After all five keys the low five bits are zero, giving 0xffffffe0; any absent key leaves its
    // bit set and takes the else branch.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are provided, it is safe to use the primary constructor
      OrdersCounter(
          toPrepare = toPrepare,
          toPay = toPay,
          toHandOver = toHandOver,
          toReceive = toReceive,
          readyForShipment = readyForShipment
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          OrdersCounter::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Set mask bits tell Kotlin's defaults constructor which arguments to replace with defaults;
      // JSON holding only toPay gives 0xfffffffd, so the other four fall back to null.
      localConstructor.newInstance(
          toPrepare,
          toPay,
          toHandOver,
          toReceive,
          readyForShipment,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: OrdersCounter?) {
    if (value == null) {
      // A null value cannot be written here; callers needing null output must wrap the adapter
      // with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("toPrepare")
    nullableIntAdapter.toJson(writer, value.toPrepare)
    writer.name("toPay")
    nullableIntAdapter.toJson(writer, value.toPay)
    writer.name("toHandOver")
    nullableIntAdapter.toJson(writer, value.toHandOver)
    writer.name("toReceive")
    nullableIntAdapter.toJson(writer, value.toReceive)
    writer.name("readyForShipment")
    nullableIntAdapter.toJson(writer, value.readyForShipment)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrdersCounter)"
}

/*
 * Converts StockSearchInfoItemStock to and from JSON with Moshi. fromJson reads storeId, storeType
 * and quantity, skips any other key, and clears one mask bit for each key it reads. When all three
 * are present it calls the primary constructor; otherwise it calls the default-argument
 * constructor, which is looked up once by reflection and kept in constructorRef. toJson writes the
 * three keys back in the same order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StockSearchInfoItemStockJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StockSearchInfoItemStock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("storeId", "storeType",
      "quantity")

  /**
   * Float::class.javaObjectType asks for the boxed Float, so a JSON null can decode to null; this
   * one adapter serves both storeId and quantity.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "storeId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "storeType")

  @Volatile
  private var constructorRef: Constructor<StockSearchInfoItemStock>? = null

  override fun fromJson(reader: JsonReader): StockSearchInfoItemStock {
    var mask0 = -1
    var storeId: Float? = null
    var storeType: String? = null
    var quantity: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          storeId = nullableFloatAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the field is passed as null rather than
          // treated as missing; a repeated key overwrites the earlier value.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          storeType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          quantity = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 cleared. A body with only storeId and quantity clears bits 0 and
    // 2, leaving 0xfffffffa, so storeType takes its default.
    return if (mask0 == 0xfffffff8.toInt()) {
      StockSearchInfoItemStock(
          storeId = storeId,
          storeType = storeType,
          quantity = quantity
      )
    } else {
      val localConstructor: Constructor<StockSearchInfoItemStock> =
          this.constructorRef ?: StockSearchInfoItemStock::class.java.getDeclaredConstructor(Float::class.javaObjectType,
          String::class.java, Float::class.javaObjectType, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          storeId,
          storeType,
          quantity,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null stock rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, stock: StockSearchInfoItemStock?): Unit {
    if (stock == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storeId")
    nullableFloatAdapter.toJson(writer, stock.storeId)
    writer.name("storeType")
    nullableStringAdapter.toJson(writer, stock.storeType)
    writer.name("quantity")
    nullableFloatAdapter.toJson(writer, stock.quantity)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("StockSearchInfoItemStock").append(')') }
}

/*
 * Converts StockSearchInfoItemArticleInfo to and from JSON with Moshi. fromJson reads the five
 * known keys through two shared nested adapters, skips any other key, and clears one bit of a mask
 * for each key it reads. When every key was read it calls the primary constructor; otherwise it
 * calls the Kotlin default-argument constructor, which is found by reflection once and then
 * cached. toJson writes the same five keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StockSearchInfoItemArticleInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StockSearchInfoItemArticleInfo>() {
  /**
   * The order of these keys fixes the index selectName returns: 0 article, 1 size, 2 pcb, 3 ue, 4
   * price.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article", "size", "pcb", "ue",
      "price")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "article")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<StockSearchInfoItemArticleInfo>? = null

  override fun fromJson(reader: JsonReader): StockSearchInfoItemArticleInfo {
    // All 32 bits start set, and each key read clears its own bit, so a bit still set means that
    // field takes its default.
    var mask0 = -1
    var article: String? = null
    var propertySize: String? = null
    var pcb: String? = null
    var ue: String? = null
    var price: Price? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          article = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          propertySize = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          pcb = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          ue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          price = nullablePriceAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // For an unknown key, selectName has not consumed the name, so both the name and its
          // value are skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all five bits cleared the mask is 0xffffffe0. A body with only article and price clears
    // bits 0 and 4, giving 0xffffffee, so the other branch runs.
    return if (mask0 == 0xffffffe0.toInt()) {
      StockSearchInfoItemArticleInfo(
          article = article,
          propertySize = propertySize,
          pcb = pcb,
          ue = ue,
          price = price
      )
    } else {
      // The constructor is looked up on first need and kept in the volatile field; concurrent
      // callers at worst repeat the same lookup.
      val localConstructor: Constructor<StockSearchInfoItemArticleInfo> =
          this.constructorRef ?: StockSearchInfoItemArticleInfo::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Price::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // mask0 tells the constructor which parameters to replace with defaults, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          article,
          propertySize,
          pcb,
          ue,
          price,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StockSearchInfoItemArticleInfo?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    nullableStringAdapter.toJson(writer, value.article)
    writer.name("size")
    nullableStringAdapter.toJson(writer, value.propertySize)
    writer.name("pcb")
    nullableStringAdapter.toJson(writer, value.pcb)
    writer.name("ue")
    nullableStringAdapter.toJson(writer, value.ue)
    writer.name("price")
    nullablePriceAdapter.toJson(writer, value.price)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("StockSearchInfoItemArticleInfo").append(')') }
}

/*
 * Converts ProductShortInfoWithPriceAllOf to and from a JSON object with one price key, handing
 * the price value itself to the Moshi adapter for Price. While reading, a bit mask records whether
 * price appeared. That mask then picks either the plain constructor or the cached default-filling
 * constructor.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductShortInfoWithPriceAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<ProductShortInfoWithPriceAllOf>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(),
      "price")

  /**
   * Looked up once by reflection and reused; if two threads race, both store an equivalent
   * constructor and the lookup just repeats.
   */
  @Volatile
  private var constructorRef: Constructor<ProductShortInfoWithPriceAllOf>? = null

  override fun fromJson(reader: JsonReader): ProductShortInfoWithPriceAllOf {
    var price: Price? = null
    // Starts with all bits set; clearing bit 0 records that price was present, even when its JSON
    // value is an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> price = nullablePriceAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xfffffffe.toInt()
          }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 cleared means price was read; for an empty object {} the mask stays -1 and the
    // default-filling path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      // Every property was read: call the primary constructor directly
      ProductShortInfoWithPriceAllOf(
          price = price
      )
    } else {
      // Some properties are missing: the synthetic constructor fills in their defaults
      val localConstructor: Constructor<ProductShortInfoWithPriceAllOf> = this.constructorRef ?:
          ProductShortInfoWithPriceAllOf::class.java.getDeclaredConstructor(Price::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          price,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductShortInfoWithPriceAllOf?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    nullablePriceAdapter.toJson(writer, value.price)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ProductShortInfoWithPriceAllOf").append(')')
    }
}

/*
 * Converts CartTotal to and from a JSON object with six keys: price, quantity, discounts, weight,
 * measure and bonuses. One Moshi adapter per field is created up front and shared by reading and
 * writing. While reading, fromJson clears one bit per key it meets. Afterwards it either calls the
 * constructor directly or, if any key was missing, calls the defaults constructor cached in
 * constructorRef.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class CartTotalJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartTotal>() {
  /**
   * selectName returns the position of a name in this list, from 0 for price to 5 for bonuses, or
   * -1 for any other name. The fromJson branches are numbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("price",
      "quantity",
      "discounts",
      "weight",
      "measure",
      "bonuses")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "price")

  /**
   * The boxed Integer type lets a JSON null become a null quantity instead of failing as a
   * primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  private val nullableListOfCartDiscountDataAdapter: JsonAdapter<List<CartDiscountData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartDiscountData::class.java),
      emptySet(), "discounts")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "weight")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "measure")

  private val nullableBonusesInfoAdapter: JsonAdapter<BonusesInfo?> =
      moshi.adapter(BonusesInfo::class.java, emptySet(), "bonuses")

  /**
   * Starts as null and is filled on the first read that misses a key. Later reads with missing
   * keys reuse it instead of repeating the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CartTotal>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CartTotal").append(')')
    }

  override fun fromJson(reader: JsonReader): CartTotal {
    var price: Price? = null
    var quantity: Int? = null
    var discounts: List<CartDiscountData>? = null
    var weight: Float? = null
    var measure: String? = null
    var bonuses: BonusesInfo? = null
    // Bit n corresponds to option index n. Reading a key clears its bit, whether the value is null
    // or not.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          price = nullablePriceAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          quantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          discounts = nullableListOfCartDiscountDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          weight = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          measure = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          bonuses = nullableBonusesInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips both the name and its value so the loop stays aligned with the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC0 is the mask with the six low bits cleared, meaning every key appeared. For
    // example, a body with only price and quantity leaves 0xFFFFFFFC. That takes the reflective
    // path, and the constructor applies defaults for the four fields whose bits are still set.
    return if (mask0 == 0xFFFFFFC0.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      CartTotal(
        price = price,
        quantity = quantity,
        discounts = discounts,
        weight = weight,
        measure = measure,
        bonuses = bonuses
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<CartTotal> = this.constructorRef ?:
          CartTotal::class.java.getDeclaredConstructor(Price::class.java, Int::class.javaObjectType,
          List::class.java, Float::class.javaObjectType, String::class.java,
          BonusesInfo::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the primary constructor's order, then the mask, then null for the marker
      // parameter. Their order must match the parameter types passed to getDeclaredConstructor.
      localConstructor.newInstance(
        price,
        quantity,
        discounts,
        weight,
        measure,
        bonuses,
        mask0,
        null
      )
    }
  }

  /**
   * A null value is rejected here rather than written as JSON null. Each field is written through
   * the same adapter that reads it.
   */
  override fun toJson(writer: JsonWriter, value_: CartTotal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    nullablePriceAdapter.toJson(writer, value_.price)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("discounts")
    nullableListOfCartDiscountDataAdapter.toJson(writer, value_.discounts)
    writer.name("weight")
    nullableFloatAdapter.toJson(writer, value_.weight)
    writer.name("measure")
    nullableStringAdapter.toJson(writer, value_.measure)
    writer.name("bonuses")
    nullableBonusesInfoAdapter.toJson(writer, value_.bonuses)
    writer.endObject()
  }
}

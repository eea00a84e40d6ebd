/*
 * Reads and writes CartTotalAllOf as a JSON object with the keys discounts, weight, measure and
 * bonuses. Moshi supplies a value adapter for each key when the adapter is built, and fromJson and
 * toJson both use them. fromJson records which keys it saw in a bitmask. That mask decides whether
 * the plain constructor is called or the defaults constructor is found by reflection and kept in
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

class CartTotalAllOfJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartTotalAllOf>() {
  /**
   * The order of these names fixes the index that selectName returns: 0 is discounts and 3 is
   * bonuses. The when branches and the mask bits in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discounts",
      "weight",
      "measure",
      "bonuses")

  private val nullableListOfCartDiscountDataAdapter: JsonAdapter<List<CartDiscountData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartDiscountData::class.java),
      emptySet(), "discounts")

  /**
   * javaObjectType asks for the boxed Float, so a JSON null can be read as a null weight.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "weight")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "measure")

  private val nullableBonusesInfoAdapter: JsonAdapter<BonusesInfo?> =
      moshi.adapter(BonusesInfo::class.java, emptySet(), "bonuses")

  /**
   * Caches the reflective constructor after its first lookup. Volatile makes a stored reference
   * visible to other threads; two threads that race both look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CartTotalAllOf>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CartTotalAllOf").append(')')
    }

  override fun fromJson(reader: JsonReader): CartTotalAllOf {
    var discounts: List<CartDiscountData>? = null
    var weight: Float? = null
    var measure: String? = null
    var bonuses: BonusesInfo? = null
    // The mask starts with every bit set. Each key read clears its bit (bit 0 discounts to bit 3
    // bonuses). A repeated key clears the same bit again, and its last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          discounts = nullableListOfCartDiscountDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          weight = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          measure = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          bonuses = nullableBonusesInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all four keys present, the low four bits are cleared, giving 0xFFFFFFF0. Without
    // "weight", the mask is 0xFFFFFFF2: bit 1 stays set, which tells the defaults constructor to
    // use weight's default.
    return if (mask0 == 0xFFFFFFF0.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      CartTotalAllOf(
        discounts = discounts,
        weight = weight,
        measure = measure,
        bonuses = bonuses
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<CartTotalAllOf> = this.constructorRef ?:
          CartTotalAllOf::class.java.getDeclaredConstructor(List::class.java, Float::class.javaObjectType,
          String::class.java, BonusesInfo::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The final null fills the marker parameter that was included in the constructor lookup.
      localConstructor.newInstance(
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
   * Writes all four names in a fixed order. Whether null-valued fields appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CartTotalAllOf?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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

/*
 * Converts CartRestrictions to and from JSON objects, reading both keys through one shared
 * nullable Int adapter. fromJson matches names against a prebuilt options table, skips unknown
 * keys, and records in a bit mask which fields appeared. toJson always writes both keys, null
 * values included. The reflective defaults constructor is looked up on first need and cached in a
 * volatile field.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartRestrictionsJsonAdapter(moshi: Moshi) : JsonAdapter<CartRestrictions>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("maxProductLimit", "maxCartAmount")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maxProductLimit")


  @Volatile
  private var constructorRef: Constructor<CartRestrictions>? = null


  override fun fromJson(reader: JsonReader): CartRestrictions {
    var maxProductLimit: Int? = null
    var maxCartAmount: Int? = null
    // Every bit starts set; clearing bit 0 or bit 1 records that maxProductLimit or maxCartAmount
    // was read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maxProductLimit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          maxCartAmount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // When both keys were read, -1 with bits 0 and 1 cleared equals 0xfffffffc, so no defaults are
    // needed.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CartRestrictions(
          maxProductLimit = maxProductLimit,
          maxCartAmount = maxCartAmount
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor = CartRestrictions::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      // The mask tells the synthetic constructor which arguments take their defaults; if only
      // maxCartAmount was read the mask is -3, bit 0 stays set, and maxProductLimit gets its
      // default.
      return localConstructor!!.newInstance(maxProductLimit, maxCartAmount, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CartRestrictions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxProductLimit")
    nullableIntAdapter.toJson(writer, value.maxProductLimit)

    writer.name("maxCartAmount")
    nullableIntAdapter.toJson(writer, value.maxCartAmount)

    writer.endObject()
  }


  override fun toString(): String {
    return "GeneratedJsonAdapter(CartRestrictions)"
  }
}

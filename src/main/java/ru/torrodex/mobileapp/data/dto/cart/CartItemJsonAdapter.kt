/*
 * Converts CartItem to and from JSON with Moshi's streaming reader and writer. fromJson reads the
 * object field by field through one sub-adapter per type, requires the five non-null fields to be
 * present and non-null, and records in a bit mask which of the six optional fields appeared. When
 * all six appeared it calls the CartItem constructor directly; otherwise it calls, through
 * reflection, the constructor that takes a default mask, so absent fields get their declared
 * defaults. toJson writes the eleven JSON fields back in a fixed order and never writes isChecked.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.products.Price
import ru.torrodex.mobileapp.data.dto.products.ProductShortInfo
import ru.torrodex.mobileapp.data.dto.products.offers.OfferItem

class CartItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartItem>() {
  /**
   * The order of names here fixes the index selectName returns, so the branches in fromJson must
   * follow the same order; adding a field means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "model", "sku", "linePrice",
      "isLineAvailable", "quantity", "isGift", "giftFor", "isComplect", "maxAvailableQuantity",
      "isReturnAvailable")

  /**
   * Each sub-adapter is resolved once, when this adapter is built, and reused for every read and
   * write.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "id")

  private val productShortInfoAdapter: JsonAdapter<ProductShortInfo> =
      moshi.adapter<ProductShortInfo>(ProductShortInfo::class.java, emptySet(), "model")

  private val offerItemAdapter: JsonAdapter<OfferItem> = moshi.adapter<OfferItem>(OfferItem::class.java,
      emptySet(), "sku")

  private val priceAdapter: JsonAdapter<Price> = moshi.adapter<Price>(Price::class.java,
      emptySet(), "linePrice")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isLineAvailable")

  /**
   * Boxed Int type so JSON null is accepted; this adapter serves both quantity and
   * maxAvailableQuantity.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "quantity")

  /**
   * Shared by isGift, isComplect and isReturnAvailable.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isGift")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "giftFor")

  /**
   * Reflective constructor, looked up on the first object that lacks an optional field and reused
   * afterwards; volatile so other threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<CartItem>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CartItem").append(')')
    }

  override fun fromJson(reader: JsonReader): CartItem {
    var result0: Int? = null
    var result1: ProductShortInfo? = null
    var result2: OfferItem? = null
    var result3: Price? = null
    var result4: Boolean? = null
    var result5: Int? = null
    // All 32 bits start set; reading an optional field clears its bit, 5 for quantity through 10
    // for isReturnAvailable, so a bit still set means use the default.
    var mask = -1
    var result6: Boolean? = null
    var result7: String? = null
    var result8: Boolean? = null
    var result9: Int? = null
    var result10: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field fails here with unexpectedNull, while an absent one
          // fails after the loop with missingProperty.
          result0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          result1 = productShortInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
        }
        2 -> {
          result2 = offerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        }
        3 -> {
          result3 = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linePrice", "linePrice", reader)
        }
        4 -> {
          result4 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLineAvailable", "isLineAvailable",
              reader)
        }
        5 -> {
          result5 = nullableIntAdapter.fromJson(reader)
          // Clears bit 5 (0x20) even when the value read was null, so an explicit null counts as
          // present.
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          result6 = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          result7 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          result8 = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          result9 = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          result10 = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff81f is -1 with bits 5 to 10 cleared, reached only when all six optional fields
    // appeared; JSON with just quantity and isGift leaves mask 0xffffff9f and takes the reflective
    // path.
    if (mask == 0xfffff81f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CartItem(
          id = result0 ?: throw Util.missingProperty("id", "id", reader),
          model = result1 ?: throw Util.missingProperty("model", "model", reader),
          sku = result2 ?: throw Util.missingProperty("sku", "sku", reader),
          linePrice = result3 ?: throw Util.missingProperty("linePrice", "linePrice", reader),
          isLineAvailable = result4 ?: throw Util.missingProperty("isLineAvailable", "isLineAvailable", reader),
          quantity = result5,
          isGift = result6,
          giftFor = result7,
          isComplect = result8,
          maxAvailableQuantity = result9,
          isReturnAvailable = result10
      )
    } else {
      // The parameter types mirror CartItem's constructor followed by an Int mask and the marker
      // type; changing CartItem's fields requires changing this list.
      @Suppress("UNCHECKED_CAST") 
      val localConstructor = this.constructorRef ?:
          CartItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          ProductShortInfo::class.java, OfferItem::class.java, Price::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Boolean::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also {
        this.constructorRef = it
      }
      // Bit 11 of mask is never cleared, so the false passed for isChecked is replaced by its
      // default true, matching the direct path; the final null fills the marker parameter.
      return localConstructor.newInstance(
          result0 ?: throw Util.missingProperty("id", "id", reader),
          result1 ?: throw Util.missingProperty("model", "model", reader),
          result2 ?: throw Util.missingProperty("sku", "sku", reader),
          result3 ?: throw Util.missingProperty("linePrice", "linePrice", reader),
          result4 ?: throw Util.missingProperty("isLineAvailable", "isLineAvailable", reader),
          result5,
          result6,
          result7,
          result8,
          result9,
          result10,
          /* isChecked = */ false,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: CartItem?) {
    // A null value is rejected here; callers that need nulls wrap this adapter with nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable fields go through their adapters even when null; whether such a name is then
    // written depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, `value`.id)
    writer.name("model")
    productShortInfoAdapter.toJson(writer, `value`.model)
    writer.name("sku")
    offerItemAdapter.toJson(writer, `value`.sku)
    writer.name("linePrice")
    priceAdapter.toJson(writer, `value`.linePrice)
    writer.name("isLineAvailable")
    booleanAdapter.toJson(writer, `value`.isLineAvailable)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, `value`.quantity)
    writer.name("isGift")
    nullableBooleanAdapter.toJson(writer, `value`.isGift)
    writer.name("giftFor")
    nullableStringAdapter.toJson(writer, `value`.giftFor)
    writer.name("isComplect")
    nullableBooleanAdapter.toJson(writer, `value`.isComplect)
    writer.name("maxAvailableQuantity")
    nullableIntAdapter.toJson(writer, `value`.maxAvailableQuantity)
    writer.name("isReturnAvailable")
    nullableBooleanAdapter.toJson(writer, `value`.isReturnAvailable)
    writer.endObject()
  }
}

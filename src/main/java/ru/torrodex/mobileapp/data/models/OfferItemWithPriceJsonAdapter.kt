/*
 * Converts OfferItemWithPrice to and from a JSON object using Moshi, with one adapter per property
 * type obtained from the supplied Moshi at construction. fromJson reads keys in any order, ignores
 * unknown ones and clears a mask bit for each of the five recognised keys; a later duplicate key
 * overwrites the earlier value. The result comes from the direct constructor when all five were
 * seen, otherwise from the cached reflective default-arguments constructor.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util

internal class OfferItemWithPriceJsonAdapter(
   moshi: Moshi
) : JsonAdapter<OfferItemWithPrice>() {
   /**
    * Indexes 0 to 4 returned by selectName follow this order and map to mask bits 0 to 4.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id", "article", "offerAttributes", "available", "price")

   private val nullableStringAdapter: JsonAdapter<String?>

   private val nullableListOfProductAttributeAdapter: JsonAdapter<List<ProductAttribute>?>

   private val nullableBooleanAdapter: JsonAdapter<Boolean?>

   private val nullablePriceAdapter: JsonAdapter<Price?>

   @Volatile
   private var constructorRef: Constructor<OfferItemWithPrice>? = null

   init {
      val emptySet = emptySet<Annotation>()
      nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "id")
      nullableListOfProductAttributeAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ProductAttribute::class.java), emptySet, "offerAttributes")
      nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "available")
      nullablePriceAdapter = moshi.adapter(Price::class.java, emptySet, "price")
   }

   override fun fromJson(reader: JsonReader): OfferItemWithPrice {
      reader.beginObject()
      // An explicit JSON null still clears its bit, so that property is set to null rather than
      // defaulted.
      var mask = -1
      var id: String? = null
      var article: String? = null
      var offerAttributes: List<ProductAttribute>? = null
      var available: Boolean? = null
      var priceValue: Price? = null

      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }

            0 -> {
               id = nullableStringAdapter.fromJson(reader)
               mask = mask and -2
            }

            1 -> {
               article = nullableStringAdapter.fromJson(reader)
               mask = mask and -3
            }

            2 -> {
               offerAttributes = nullableListOfProductAttributeAdapter.fromJson(reader)
               mask = mask and -5
            }

            3 -> {
               available = nullableBooleanAdapter.fromJson(reader)
               mask = mask and -9
            }

            4 -> {
               priceValue = nullablePriceAdapter.fromJson(reader)
               mask = mask and -17
            }
         }
      }

      reader.endObject()
      // -32 has the low five bits clear. Example: if only price is present, mask = -1 and -17 =
      // -18, leaving bits 0 to 3 set so id, article, offerAttributes and available get their
      // defaults.
      return if (mask == -32) {
         OfferItemWithPrice(id, article, offerAttributes, available, priceValue)
      } else {
         val currentConstructor = constructorRef ?: OfferItemWithPrice::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, MutableList::class.java, java.lang.Boolean::class.javaObjectType, Price::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
         (currentConstructor.newInstance(id, article, offerAttributes, available, priceValue, mask, null) as OfferItemWithPrice)
      }
   }

   /**
    * The parameter named price is the whole item; a null item throws instead of writing JSON null,
    * and every key is written in a fixed order.
    */
   override fun toJson(writer: JsonWriter, price: OfferItemWithPrice?) {
      if (price == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      nullableStringAdapter.toJson(writer, price.id)
      writer.name("article")
      nullableStringAdapter.toJson(writer, price.article)
      writer.name("offerAttributes")
      nullableListOfProductAttributeAdapter.toJson(writer, price.offerAttributes)
      writer.name("available")
      nullableBooleanAdapter.toJson(writer, price.available)
      writer.name("price")
      nullablePriceAdapter.toJson(writer, price.price)
      writer.endObject()
   }

   override fun toString(): String {
      return "GeneratedJsonAdapter(OfferItemWithPrice)"
   }
}

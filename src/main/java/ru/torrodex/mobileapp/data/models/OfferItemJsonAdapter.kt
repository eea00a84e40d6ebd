/*
 * Reads and writes OfferItem as a JSON object using Moshi, delegating each property to a per-type
 * adapter obtained once from the supplied Moshi. fromJson walks the object's keys, stores each
 * recognised value and clears one mask bit per key seen. It then calls the plain constructor when
 * all four keys appeared, or else the Kotlin default-arguments constructor found by reflection and
 * cached in constructorRef. toJson emits the four keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util

internal class OfferItemJsonAdapter(
   moshi: Moshi
) : JsonAdapter<OfferItem>() {
   /**
    * Key order here fixes the indexes 0 to 3 that selectName returns, which the when branches and
    * mask bits in fromJson rely on.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id", "article", "offerAttributes", "available")

   private val nullableStringAdapter: JsonAdapter<String?>

   private val nullableListOfProductAttributeAdapter: JsonAdapter<List<ProductAttribute>?>

   private val nullableBooleanAdapter: JsonAdapter<Boolean?>

   /**
    * Cached reflective lookup of the default-arguments constructor; volatile so a value stored on
    * one thread is seen by others, while concurrent first calls may each do the lookup.
    */
   @Volatile
   private var constructorRef: Constructor<OfferItem>? = null

   init {
      val emptySet = emptySet<Annotation>()
      nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "id")
      nullableListOfProductAttributeAdapter = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ProductAttribute::class.java), emptySet, "offerAttributes")
      nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "available")
   }

   override fun fromJson(reader: JsonReader): OfferItem {
      reader.beginObject()
      // All bits start set; bit n is cleared when key n is read, and bits still set tell the
      // default-arguments constructor which parameters take their declared defaults.
      var mask = -1
      var id: String? = null
      var article: String? = null
      var offerAttributes: List<ProductAttribute>? = null
      var available: Boolean? = null

      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // Unknown keys are skipped name and value together so the reader stays positioned
               // at the next key.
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
         }
      }

      reader.endObject()
      // -16 means bits 0 to 3 are all cleared. Example: reading only id and available gives -1 and
      // -2 and -9 = -10, so article and offerAttributes fall back to their defaults.
      return if (mask == -16) {
         OfferItem(id, article, offerAttributes, available)
      } else {
         val currentConstructor = constructorRef ?: OfferItem::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, MutableList::class.java, java.lang.Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
         (currentConstructor.newInstance(id, article, offerAttributes, available, mask, null) as OfferItem)
      }
   }

   override fun toJson(writer: JsonWriter, value_: OfferItem?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      nullableStringAdapter.toJson(writer, value_.id)
      writer.name("article")
      nullableStringAdapter.toJson(writer, value_.article)
      writer.name("offerAttributes")
      nullableListOfProductAttributeAdapter.toJson(writer, value_.offerAttributes)
      writer.name("available")
      nullableBooleanAdapter.toJson(writer, value_.available)
      writer.endObject()
   }

   override fun toString(): String {
      return "GeneratedJsonAdapter(OfferItem)"
   }
}

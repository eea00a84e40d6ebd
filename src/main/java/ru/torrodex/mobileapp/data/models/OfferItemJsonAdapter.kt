package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor
import app.util.check.d0_2
import app.util.check.h0_2
import app.util.check.q_2
import app.util.check.t_2
import app.util.check.z_2
import ya.c_2

internal class OfferItemJsonAdapter(
   moshi: d0_2
) : q_2<OfferItem>() {
   /**
    * Branch numbers in fromJson follow each name's position here; reordering this list means
    * renumbering the branches.
    */
   private val options: t_2.a_2 = t_2.a_2.a("id", "article", "offerAttributes", "available")

   private val nullableStringAdapter: q_2<String?>

   private val nullableListOfProductAttributeAdapter: q_2<List<ProductAttribute>?>

   private val nullableBooleanAdapter: q_2<Boolean?>

   /**
    * Looked up once and reused. Two threads may both look it up, but both store the same
    * constructor.
    */
   @Volatile
   private var constructorRef: Constructor<OfferItem>? = null

   init {
      val emptySet = emptySet<Annotation>()
      nullableStringAdapter = moshi.d(String::class.java, emptySet, "id")
      nullableListOfProductAttributeAdapter = moshi.d(h0_2.e(MutableList::class.java, ProductAttribute::class.java), emptySet, "offerAttributes")
      nullableBooleanAdapter = moshi.d(Boolean::class.javaObjectType, emptySet, "available")
   }

   override fun fromJson(reader: t_2): OfferItem {
      reader.e()
      // Starts with all bits set; each key read clears its own bit: -2 bit 0, -3 bit 1, -5 bit 2,
      // -9 bit 3.
      var mask = -1
      var id: String? = null
      var article: String? = null
      var offerAttributes: List<ProductAttribute>? = null
      var available: Boolean? = null

      while (reader.v()) {
         when (reader.c0(options)) {
            -1 -> {
               reader.j0()
               reader.k0()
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

      reader.m()
      // -16 has exactly the four low bits cleared, so every key was read. Reading only id and
      // available gives -10, which takes the other path.
      return if (mask == -16) {
         OfferItem(id, article, offerAttributes, available)
      } else {
         // The extra Int carries the mask, so parameters whose bit is still set get their declared
         // defaults.
         val currentConstructor = constructorRef ?: OfferItem::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, MutableList::class.java, java.lang.Boolean::class.javaObjectType, Int::class.javaPrimitiveType, c_2.c)
            .also { constructorRef = it }
         (currentConstructor.newInstance(id, article, offerAttributes, available, mask, null) as OfferItem)
      }
   }

   override fun toJson(writer: z_2, value_: OfferItem?) {
      // A null value is rejected rather than written.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.e()
      writer.x("id")
      nullableStringAdapter.toJson(writer, value_.id)
      writer.x("article")
      nullableStringAdapter.toJson(writer, value_.article)
      writer.x("offerAttributes")
      nullableListOfProductAttributeAdapter.toJson(writer, value_.offerAttributes)
      writer.x("available")
      nullableBooleanAdapter.toJson(writer, value_.available)
      writer.p()
   }

   override fun toString(): String {
      return "GeneratedJsonAdapter(OfferItem)"
   }
}

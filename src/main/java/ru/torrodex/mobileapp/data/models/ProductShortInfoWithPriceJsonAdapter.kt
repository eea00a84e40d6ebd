/*
 * Maps ProductShortInfoWithPrice to and from a JSON object with six keys. One String adapter is
 * shared by id, code, name and url, while media and price go to their own Moshi adapters. fromJson
 * walks the object's names, records each known one as a cleared bit in a mask, and skips anything
 * else. The mask then decides between calling the primary constructor and the reflective
 * default-filling constructor, which is looked up once and cached.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductShortInfoWithPriceJsonAdapter(moshi: Moshi) : JsonAdapter<ProductShortInfoWithPrice>() {
  /**
   * Index order here must match the when branches and the mask bits: id is index 0 and bit 0,
   * price is index 5 and bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name", "url",
      "media", "price")

  /**
   * The name argument only labels lookup errors; this one adapter reads and writes all four string
   * properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> =
      moshi.adapter(MediaFormat::class.java, emptySet(), "media")

  private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java,
      emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<ProductShortInfoWithPrice>? = null

  override fun fromJson(reader: JsonReader): ProductShortInfoWithPrice {
    var id: String? = null
    var code: String? = null
    var name: String? = null
    var url: String? = null
    var media: MediaFormat? = null
    var price: Price? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; its bit is already cleared, so the mask does
      // not change.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> code = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xfffffffd.toInt()
          }
        2 -> name = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xfffffffb.toInt()
          }
        3 -> url = nullableStringAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xfffffff7.toInt()
          }
        4 -> media = nullableMediaFormatAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xffffffef.toInt()
          }
        5 -> price = nullablePriceAdapter.fromJson(reader)
          .also { mask0 = mask0 and 0xffffffdf.toInt()
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has bits 0 to 5 cleared, meaning all six keys were seen. Example: JSON with only
    // name and price gives 0xffffffdb, so the other path runs with bits 0, 1, 3 and 4 still set.
    return if (mask0 == 0xffffffc0.toInt()) {
      // Every property was read: call the primary constructor directly
      ProductShortInfoWithPrice(
          id = id,
          code = code,
          name = name,
          url = url,
          media = media,
          price = price
      )
    } else {
      // Some properties are missing: the synthetic constructor fills in their defaults
      val localConstructor: Constructor<ProductShortInfoWithPrice> = this.constructorRef ?:
          ProductShortInfoWithPrice::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, MediaFormat::class.java,
          Price::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The final null fills the marker parameter; each bit still set in mask0 makes that
      // parameter take its default, here null.
      localConstructor.newInstance(
          id,
          code,
          name,
          url,
          media,
          price,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProductShortInfoWithPrice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in declaration order; for a null property, whether the pair appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("media")
    nullableMediaFormatAdapter.toJson(writer, value.media)
    writer.name("price")
    nullablePriceAdapter.toJson(writer, value.price)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ProductShortInfoWithPrice").append(')')
    }
}

/*
 * Converts AddToFavouriteData to and from JSON objects keyed productId and dateAdd, using one
 * nullable String adapter for both values. fromJson reads every key, records in a bitmask which
 * known keys appeared, and then either calls the public constructor or, when a key was missing,
 * the data class's defaults constructor through reflection. That reflective constructor is looked
 * up once and kept in constructorRef. toJson writes both keys in a fixed order and refuses a null
 * object.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddToFavouriteDataJsonAdapter(moshi: Moshi) : JsonAdapter<AddToFavouriteData>() {
  /**
   * selectName returns a name's index in this list, so this order must match the when branches in
   * fromJson; names not listed give -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "dateAdd")

  @Volatile
  private var constructorRef: Constructor<AddToFavouriteData>? = null

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  override fun fromJson(reader: JsonReader): AddToFavouriteData {
    reader.beginObject()
    var productId: String? = null
    var dateAdd: String? = null
    // Each cleared bit marks a property that was read; set bits fall back to defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          dateAdd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 3.inv() is -4, meaning both bits are cleared. For example, a body holding only productId
    // leaves mask0 at -2, so the else branch runs and dateAdd gets its default.
    if (mask0 == 3.inv()) {
      return AddToFavouriteData(
          productId,
          dateAdd
      )
    } else {
      val localConstructor: Constructor<AddToFavouriteData>? = this.constructorRef ?:
          AddToFavouriteData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      val instance = localConstructor!!.newInstance(
          productId,
          dateAdd,
          mask0,
          null
      )
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value: AddToFavouriteData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value.productId)
    writer.name("dateAdd")
    nullableStringAdapter.toJson(writer, value.dateAdd)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddToFavouriteData)"
}

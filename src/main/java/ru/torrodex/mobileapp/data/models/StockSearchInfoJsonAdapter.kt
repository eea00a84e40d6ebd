/*
 * Converts StockSearchInfo to and from JSON with Moshi. Its "data" list holds StockSearchInfoItem
 * entries, which in turn hold article info and stock lists, so decoding descends through further
 * adapters obtained from the Moshi instance. fromJson reads five keys, skips unknown ones and
 * clears one mask bit for each key it reads. If all five were read it calls the primary
 * constructor; otherwise it uses a cached default-argument constructor found by reflection. toJson
 * writes the five keys in the order of options.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StockSearchInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StockSearchInfo>() {
  /**
   * selectName returns indexes 0 to 4 in this order: name, model, media, data, regionQuantity.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "model", "media", "data",
      "regionQuantity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Decoding MediaFormat is left to whatever adapter the Moshi instance provides for that type.
   */
  private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> =
      moshi.adapter(MediaFormat::class.java, emptySet(), "media")

  private val nullableListOfStockSearchInfoItemAdapter:
      JsonAdapter<List<StockSearchInfoItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      StockSearchInfoItem::class.java), emptySet(), "data")

  /**
   * A boxed Int, so a JSON null or an absent key can leave regionQuantity null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "regionQuantity")

  @Volatile
  private var constructorRef: Constructor<StockSearchInfo>? = null

  override fun fromJson(reader: JsonReader): StockSearchInfo {
    var mask0 = -1
    var name: String? = null
    var model: String? = null
    var media: MediaFormat? = null
    var `data`: List<StockSearchInfoItem>? = null
    var regionQuantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          model = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          media = nullableMediaFormatAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          `data` = nullableListOfStockSearchInfoItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          regionQuantity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is the mask with bits 0 to 4 cleared. If "media" is missing, bit 2 stays set,
    // giving 0xffffffe4, and the default-argument constructor supplies media.
    return if (mask0 == 0xffffffe0.toInt()) {
      StockSearchInfo(
          name = name,
          model = model,
          media = media,
          `data` = `data`,
          regionQuantity = regionQuantity
      )
    } else {
      // The parameter types must match the default-argument constructor exactly: the five field
      // types, then an int mask, then the marker. Any mismatch makes getDeclaredConstructor throw.
      val localConstructor: Constructor<StockSearchInfo> =
          this.constructorRef ?: StockSearchInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, MediaFormat::class.java, List::class.java,
          Int::class.javaObjectType, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          name,
          model,
          media,
          `data`,
          regionQuantity,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null info; the data list is written through the list adapter, which encodes each
   * item in turn.
   */
  override fun toJson(writer: JsonWriter, info: StockSearchInfo?): Unit {
    if (info == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, info.name)
    writer.name("model")
    nullableStringAdapter.toJson(writer, info.model)
    writer.name("media")
    nullableMediaFormatAdapter.toJson(writer, info.media)
    writer.name("data")
    nullableListOfStockSearchInfoItemAdapter.toJson(writer, info.`data`)
    writer.name("regionQuantity")
    nullableIntAdapter.toJson(writer, info.regionQuantity)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StockSearchInfo").append(')') }
}

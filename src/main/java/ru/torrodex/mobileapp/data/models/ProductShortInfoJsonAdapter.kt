/*
 * Converts ProductShortInfo to and from JSON for Moshi, with one string adapter shared by id,
 * code, name and url and a separate adapter for media. fromJson clears one bit per field it reads
 * and skips unknown names together with their values. After the object ends, it uses the direct
 * constructor when all five fields were present, or else the cached reflective defaults
 * constructor. toJson writes the same five names back in fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ProductShortInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductShortInfo>() {
  /**
   * The order here fixes the branch numbers 0 to 4 in fromJson, and the same names are written out
   * literally in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name", "url",
      "media")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableMediaFormatAdapter: JsonAdapter<MediaFormat?> =
      moshi.adapter(MediaFormat::class.java, emptySet(), "media")

  @Volatile
  private var constructorRef: Constructor<ProductShortInfo>? = null

  override fun fromJson(reader: JsonReader): ProductShortInfo {
    var id: String? = null
    var code: String? = null
    var name: String? = null
    var url: String? = null
    var media: MediaFormat? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableStringAdapter.fromJson(reader)
          // Each field clears one bit: 0xfffffffe for id, then 0xfffffffd, 0xfffffffb, 0xfffffff7
          // and 0xffffffef for code, name, url and media. A JSON null still counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // code
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // url
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // media
          media = nullableMediaFormatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is every bit except the low five, reached only when all five names appeared.
    // Example: a body with id and media gives 0xfffffffe and 0xffffffef = 0xffffffee, so code,
    // name and url go through the defaults constructor and end up null.
    if (mask0 == 0xffffffe0.toInt()) {
      return ProductShortInfo(
        id = id,
        code = code,
        name = name,
        url = url,
        media = media
      )
    } else {
      // The parameter list must track ProductShortInfo's properties, followed by the int mask and
      // the marker, or getDeclaredConstructor throws. The result is stored so later calls skip the
      // reflection.
      val localConstructor: Constructor<ProductShortInfo> = this.constructorRef ?:
          ProductShortInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, MediaFormat::class.java,
          Integer.TYPE, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      // mask0 tells the constructor which parameters to replace with defaults, and the trailing
      // null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          id,
          code,
          name,
          url,
          media,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null. The media object is written by its own
   * adapter, so its nested format is handled there.
   */
  override fun toJson(writer: JsonWriter, value: ProductShortInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProductShortInfo)"
}

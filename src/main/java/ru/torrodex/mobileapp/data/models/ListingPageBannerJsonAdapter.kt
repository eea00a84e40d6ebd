/*
 * Reads and writes ListingPageBanner as a JSON object with keys title, image, url and
 * internalLink, and skips unknown keys on input. Title and url share one String adapter, and image
 * goes through the MediaSetSmall adapter taken from the Moshi instance. internalLink uses a boxed
 * Boolean adapter so that JSON null stays null. Output writes the four fields in that fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListingPageBannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListingPageBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "image", "url",
      "internalLink")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableMediaSetSmallAdapter: JsonAdapter<MediaSetSmall?> =
      moshi.adapter(MediaSetSmall::class.java, emptySet(), "image")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "internalLink")

  /**
   * Lazily filled cache for the reflective constructor. Two threads may both look it up, which
   * only repeats the lookup because either result is the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ListingPageBanner>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ListingPageBanner)"

  override fun fromJson(reader: JsonReader): ListingPageBanner {
    var mask0 = -1
    var title: String? = null
    var image: MediaSetSmall? = null
    var url: String? = null
    var internalLink: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          image = nullableMediaSetSmallAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          internalLink = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four keys were read. For {"title":"A"} the mask is 0xfffffffe, so the
    // reflective path runs and image, url and internalLink take their null defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      ListingPageBanner(
          title = title,
          image = image,
          url = url,
          internalLink = internalLink
      )
    } else {
      // The extra Int carries the mask of parameters still to be defaulted, and the trailing
      // marker argument is passed as null.
      val localConstructor: Constructor<ListingPageBanner> = this.constructorRef ?:
          ListingPageBanner::class.java.getDeclaredConstructor(String::class.java,
          MediaSetSmall::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      localConstructor.newInstance(title, image, url, internalLink, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ListingPageBanner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("image")
    nullableMediaSetSmallAdapter.toJson(writer, value.image)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("internalLink")
    nullableBooleanAdapter.toJson(writer, value.internalLink)
    writer.endObject()
  }
}

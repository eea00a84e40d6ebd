/*
 * Reads and writes MainPageBanner as a JSON object through per-type Moshi adapters, with title and
 * url sharing one nullable-string adapter. Reading skips unknown keys and clears one mask bit per
 * recognized key. If all five keys were seen, the primary constructor builds the object; otherwise
 * the reflected default-argument constructor is used, so absent fields get their declared
 * defaults. Writing always emits all five keys in declaration order, nulls included.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util

class MainPageBannerJsonAdapter(moshi: Moshi) : JsonAdapter<MainPageBanner>() {
  /**
   * Positions in this list match the when branches 0 to 4 and the mask bits 0 to 4 that those
   * branches clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "url",
      "internalLink")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableMediaSetAdapter: JsonAdapter<MediaSet?> = moshi.adapter(MediaSet::class.java,
      emptySet(), "image")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "internalLink")

  @Volatile
  private var constructorRef: Constructor<MainPageBanner>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MainPageBanner)"

  override fun fromJson(reader: JsonReader): MainPageBanner? {
    var id: Int? = null
    var title: String? = null
    var image: MediaSet? = null
    var url: String? = null
    var internalLink: Boolean? = null
    // Bits 0 through 4 track id, title, image, url and internalLink, and a key given with a JSON
    // null still clears its bit.
    var `mask$0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffd.toInt()
        }
        2 -> {
          image = nullableMediaSetAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffb.toInt()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffff7.toInt()
        }
        4 -> {
          internalLink = nullableBooleanAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared. Example: a banner lacking only url leaves
    // bit 3 set, giving 0xffffffe8, so the else branch runs.
    if (`mask$0` == 0xffffffe0.toInt()) {
      // Every field was present, so the primary constructor can be used

      return MainPageBanner(
          id = id,
          title = title,
          image = image,
          url = url,
          internalLink = internalLink
      )
    } else {
        // The parameter types list the five properties in order, then the Int mask and the marker
        // type. Any change to the data class's properties must be matched here, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = this.constructorRef ?: MainPageBanner::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java, MediaSet::class.java,
            String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            this@MainPageBannerJsonAdapter.constructorRef = this
        }

        return localConstructor.newInstance(
            id, title, image, url, internalLink,
            `mask$0`,
            /* DefaultConstructorMarker */ null
       )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MainPageBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image")
    nullableMediaSetAdapter.toJson(writer, value_.image)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("internalLink")
    nullableBooleanAdapter.toJson(writer, value_.internalLink)
    writer.endObject()
  }
}

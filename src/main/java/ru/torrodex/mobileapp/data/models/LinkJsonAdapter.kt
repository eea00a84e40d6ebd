/*
 * Converts Link objects to and from JSON objects with the keys url, text and code, and one shared
 * nullable String adapter reads and writes all three. fromJson records in a bitmask which keys it
 * saw. When all three appeared it calls the plain constructor; otherwise it reaches Link's
 * default-arguments constructor by reflection and caches it in a volatile field.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Link>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "text", "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<Link>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Link)"

  override fun fromJson(reader: JsonReader): Link {
    // Starts with every bit set, and each key read clears its bit (url 0x1, text 0x2, code 0x4). A
    // key given as JSON null still counts as seen, so an explicit null overrides a default.
    var mask0 = -1
    var url: String? = null
    var text: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three bits cleared gives 0xfffffff8. With only url present the mask is 0xfffffffe, so
    // text and code stay flagged and the constructor fills them from their declared defaults
    // instead of the nulls passed.
    return if (mask0 == 0xfffffff8.toInt()) {
      Link(url, text, code)
    } else {
      val localConstructor: Constructor<Link> = this.constructorRef ?:
          Link::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      localConstructor.newInstance(url, text, code, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Link?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}

/*
 * Serialises Notification as a JSON object with title and text keys and parses it back. fromJson
 * matches each key against options, ignores the rest and clears a mask bit for each key found. It
 * builds the result directly when both keys appeared, and otherwise through a cached reflective
 * default-arguments constructor. toJson writes title then text, and rejects a null Notification
 * unless the adapter is wrapped with nullSafe().
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<Notification>? = null

  override fun fromJson(reader: JsonReader): Notification {
    reader.beginObject()

    // A cleared bit marks a property that was present in the JSON
    var mask = -1
    var title: String? = null
    var text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
      }
    }

    reader.endObject()
    // Both keys present clears bits 1 and 2, giving -4. An explicit JSON null still counts as
    // present.
    if (mask == -4) {
      return Notification(
          title = title,
          text = text
      )
    }
    // Missing properties get their defaults through the synthetic default-arguments constructor
    val localConstructor: Constructor<Notification> = constructorRef
        ?: Notification::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The constructor is looked up once and reused. The mask tells it which defaults to apply, and
    // null fills the marker parameter.
    return localConstructor.newInstance(title, text, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: Notification?): Unit = writer.run {
    val value_ = value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    beginObject()
    name("title")
    nullableStringAdapter.toJson(this, value_.title)
    name("text")
    nullableStringAdapter.toJson(this, value_.text)
    endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Notification)"
}

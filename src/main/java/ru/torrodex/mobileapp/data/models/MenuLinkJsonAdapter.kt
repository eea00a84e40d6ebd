/*
 * Reads and writes MenuLink as a JSON object with url, text, code and isSelected keys. fromJson
 * walks the object once, storing each known value and clearing that property's bit in mask. When
 * every bit is cleared it calls the constructor directly. Otherwise it passes the mask to a
 * default-arguments constructor found by reflection and cached in the volatile constructorRef, so
 * the lookup cost is paid once per adapter. toJson writes the four keys in a fixed order through
 * two nested adapters.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuLinkJsonAdapter(moshi: Moshi) : JsonAdapter<MenuLink>() {
  /**
   * Each name's position here is what selectName returns, and it matches a bit in mask: url 1,
   * text 2, code 4, isSelected 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "text", "code",
      "isSelected")

  /**
   * This one adapter serves url, text and code.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

  @Volatile
  private var constructorRef: Constructor<MenuLink>? = null

  override fun fromJson(reader: JsonReader): MenuLink {
    reader.beginObject()

    // A cleared bit marks a property that was present in the JSON
    var mask = -1
    var url: String? = null
    var text: String? = null
    var code: String? = null
    var isSelected: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its value, whether that value is nested or
          // not.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          isSelected = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
      }
    }

    reader.endObject()
    // All four bits cleared gives -16. If only url and code are present, mask ends at -6, so the
    // reflective path runs with bits 2 and 8 still set and fills text and isSelected from
    // MenuLink's defaults.
    if (mask == -16) {
      return MenuLink(
          url = url,
          text = text,
          code = code,
          isSelected = isSelected
      )
    }
    // Missing properties get their defaults through the synthetic default-arguments constructor
    val localConstructor: Constructor<MenuLink> = constructorRef
        ?: MenuLink::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(url, text, code, isSelected, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: MenuLink?): Unit = writer.run {
    val value_ = value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    beginObject()
    name("url")
    nullableStringAdapter.toJson(this, value_.url)
    name("text")
    nullableStringAdapter.toJson(this, value_.text)
    name("code")
    nullableStringAdapter.toJson(this, value_.code)
    name("isSelected")
    nullableBooleanAdapter.toJson(this, value_.isSelected)
    endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MenuLink)"
}

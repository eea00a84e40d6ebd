/*
 * Converts StaticMenu to and from JSON objects with the keys title, link, code and items. The
 * three string fields share one nullable String adapter, and items goes through a List<Link>
 * adapter. fromJson records the keys it has seen in a bit mask. It then builds the value directly
 * when all four keys came, or through the cached default-arguments constructor otherwise. toJson
 * writes every key in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON serializer & deserializer for StaticMenu class
 */
class StaticMenuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StaticMenu>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "title",
    "link",
    "code",
    "items"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "title"
  )

  private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> = moshi.adapter(
    Types.newParameterizedType(
      List::class.java,
      Link::class.java
    ),
    emptySet(), "items"
  )

  @Volatile
  private var constructorRef: Constructor<StaticMenu>? = null

  override fun fromJson(reader: JsonReader): StaticMenu {
    var title: String? = null
    var link: String? = null
    var code: String? = null
    var items: List<Link>? = null
    // Bits 0 to 3 follow the order of options: title, link, code, items.
    var mask = -1

    reader.beginObject()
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
          link = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          items = nullableListOfLinkAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has the low four bits clear, meaning every key was read; {"title":"x","items":[]}
    // leaves mask 0xfffffff6, so link and code get their defaults.
    if (mask == 0xfffffff0.toInt()) {
      return StaticMenu(
        title = title,
        link = link,
        code = code,
        items = items
      )
    } else {
      val localConstructor: Constructor<StaticMenu> = this.constructorRef
        ?: StaticMenu::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply {
          this@StaticMenuJsonAdapter.constructorRef = this
        }
      // The trailing null fills the marker parameter, and mask tells the constructor which
      // arguments to ignore in favour of their defaults.
      return localConstructor.newInstance(
        title,
        link,
        code,
        items,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StaticMenu?) {
    // Null input throws rather than writing JSON null; wrapping the adapter with nullSafe()
    // handles null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("items")
    // Whether null values appear in the output depends on the writer's serializeNulls setting.
    nullableListOfLinkAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StaticMenu)"
}

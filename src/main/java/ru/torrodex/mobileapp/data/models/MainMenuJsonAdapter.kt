/*
 * Reads and writes MainMenu, whose only field is the items list, handled by a Moshi list adapter
 * of MainMenuItem. A one-bit mask records whether items appeared. If it did, the primary
 * constructor is called; otherwise the Kotlin default-argument constructor is found by reflection,
 * cached in constructorRef and called with the mask, so items takes its declared default.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util

class MainMenuJsonAdapter(moshi: Moshi) : JsonAdapter<MainMenu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val nullableListOfMainMenuItemAdapter: JsonAdapter<List<MainMenuItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MainMenuItem::class.java), emptySet(),
      "items")

  @Volatile
  private var constructorRef: Constructor<MainMenu>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MainMenu)"

  override fun fromJson(reader: JsonReader): MainMenu? {
    var items: List<MainMenuItem>? = null
    var `mask$0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = nullableListOfMainMenuItemAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is ever cleared, so the mask is either -1 when the key is absent or 0xfffffffe
    // when it is present, even if its JSON value is null.
    if (`mask$0` == 0xfffffffe.toInt()) {
      // Every field was present, so the primary constructor can be used

        return MainMenu(
            items = items
        )
    } else {
        val localConstructor =
            this.constructorRef ?: MainMenu::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

            .apply {
            this@MainMenuJsonAdapter.constructorRef = this
        }
        // The trailing null fills the marker parameter of the default-argument constructor, and
        // the mask tells it which arguments to replace with defaults.
        return localConstructor.newInstance(
            items,
            `mask$0`,
            /* DefaultConstructorMarker */ null
       )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MainMenu?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfMainMenuItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}

/*
 * Reads and writes MainMenuItem as a JSON object, passing each field to a Moshi adapter. The items
 * list uses the element adapter Moshi supplies for MainMenuItem, so nested children are parsed
 * recursively. While reading, a bitmask records which keys appeared. If every key was seen, the
 * primary constructor builds the result; otherwise Kotlin's default-argument constructor is found
 * by reflection, cached in constructorRef and called. Writing emits all three keys in a fixed
 * order.
 */
package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util

class MainMenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<MainMenuItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category", "isSport", "items")

  private val nullableCategoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
      emptySet(), "category")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSport")

  private val nullableListOfMainMenuItemAdapter: JsonAdapter<List<MainMenuItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MainMenuItem::class.java), emptySet(),
      "items")

  @Volatile
  private var constructorRef: Constructor<MainMenuItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MainMenuItem)"

  override fun fromJson(reader: JsonReader): MainMenuItem? {
    var category: Category? = null
    var isSport: Boolean? = null
    var items: List<MainMenuItem>? = null
    // Starts with all bits set, and each key found clears its bit (bit 0 category, bit 1 isSport,
    // bit 2 items), so a set bit means the key was absent and its declared default applies.
    var `mask$0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          category = nullableCategoryAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffe.toInt()
        }
        1 -> {
          isSport = nullableBooleanAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffd.toInt()
        }
        2 -> {
          items = nullableListOfMainMenuItemAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with category and items present but isSport absent, -1 has bits 0 and 2 cleared,
    // giving 0xfffffffa. That fails this test, so the reflective path runs with bit 1 still set.
    if (`mask$0` == 0xfffffff8.toInt()) {
        // Every field was present, so the primary constructor can be used

        return MainMenuItem(
            category = category,
            isSport = isSport,
            items = items
        )
    } else {
        val localConstructor = this.constructorRef ?: MainMenuItem::class.java.getDeclaredConstructor(
            Category::class.java,
            Boolean::class.javaObjectType,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply {
            this@MainMenuItemJsonAdapter.constructorRef = this
        }

        return localConstructor.newInstance(
            category, isSport, items,
            `mask$0`,
            /* DefaultConstructorMarker */ null
       )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MainMenuItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    nullableCategoryAdapter.toJson(writer, value_.category)
    writer.name("isSport")
    nullableBooleanAdapter.toJson(writer, value_.isSport)
    writer.name("items")
    nullableListOfMainMenuItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}

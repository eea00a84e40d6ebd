/*
 * Converts MenuLinkAllOf to and from a JSON object whose only recognised key is isSelected.
 * fromJson tracks in a bit mask whether that key was seen. If it was, it calls the constructor
 * directly; if not, it calls a default-arguments constructor found by reflection and cached in
 * constructorRef. toJson hands isSelected, null or not, to a Boolean adapter obtained from the
 * Moshi instance passed in.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuLinkAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<MenuLinkAllOf>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isSelected")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

  @Volatile
  private var constructorRef: Constructor<MenuLinkAllOf>? = null

  override fun fromJson(reader: JsonReader): MenuLinkAllOf {
    reader.beginObject()

    // A cleared bit marks a property that was present in the JSON
    var mask = -1
    var isSelected: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isSelected = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
      }
    }

    reader.endObject()
    // Clearing bit 1 of -1 gives -2, so this holds exactly when isSelected appeared, even as an
    // explicit JSON null.
    if (mask == -2) {
      return MenuLinkAllOf(isSelected = isSelected)
    }
    // Missing properties get their defaults through the synthetic default-arguments constructor
    val localConstructor: Constructor<MenuLinkAllOf> = constructorRef
        ?: MenuLinkAllOf::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // For an empty object the mask stays -1, and that set bit makes the constructor use
    // isSelected's declared default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(isSelected, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: MenuLinkAllOf?): Unit = writer.run {
    val value_ = value
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    beginObject()
    name("isSelected")
    nullableBooleanAdapter.toJson(this, value_.isSelected)
    endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MenuLinkAllOf)"
}

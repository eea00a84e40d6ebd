/*
 * Converts SportsBlock to and from JSON objects with the keys info and items. The nested object
 * goes to the Moshi adapter for SportsBlockInfo and the array to a List<CategoryFull> adapter.
 * fromJson tracks the keys it has seen in a bit mask and chooses between the primary constructor
 * and the cached default-arguments constructor. toJson writes both keys in order.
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
 * JSON serializer & deserializer for SportsBlock class
 */
class SportsBlockJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SportsBlock>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "info",
    "items"
  )

  private val nullableSportsBlockInfoAdapter: JsonAdapter<SportsBlockInfo?> =
    moshi.adapter(
      SportsBlockInfo::class.java,
      emptySet(), "info"
    )

  private val nullableListOfCategoryFullAdapter: JsonAdapter<List<CategoryFull>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        CategoryFull::class.java
      ),
      emptySet(), "items"
    )

  @Volatile
  private var constructorRef: Constructor<SportsBlock>? = null

  override fun fromJson(reader: JsonReader): SportsBlock {
    var info: SportsBlockInfo? = null
    var items: List<CategoryFull>? = null
    // Bit 0 stands for info and bit 1 for items; each is cleared once its key is read, even when
    // the value is JSON null.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          info = nullableSportsBlockInfoAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          items = nullableListOfCategoryFullAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both keys appeared; if only info came, mask is 0xfffffffe and the
    // reflective path lets items take its default.
    if (mask == 0xfffffffc.toInt()) {
      return SportsBlock(
        info = info,
        items = items
      )
    } else {
      // The lookup result is stored in the volatile field so later calls skip reflection;
      // concurrent first calls may each look it up, which yields the same constructor.
      val localConstructor: Constructor<SportsBlock> = this.constructorRef
        ?: SportsBlock::class.java.getDeclaredConstructor(
          SportsBlockInfo::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).apply {
          this@SportsBlockJsonAdapter.constructorRef = this
        }
      return localConstructor.newInstance(
        info,
        items,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SportsBlock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("info")
    nullableSportsBlockInfoAdapter.toJson(writer, value_.info)
    writer.name("items")
    nullableListOfCategoryFullAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SportsBlock)"
}

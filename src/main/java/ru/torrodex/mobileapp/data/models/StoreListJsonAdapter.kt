/*
 * Converts a JSON object with items and meta into StoreList and back, passing each value to a
 * Moshi adapter for its type. fromJson records in a bit mask which of the two keys appeared. If
 * both did, it builds the result with the primary constructor; if either was missing, it uses a
 * cached reflective constructor that supplies declared defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StoreListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StoreList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")

  private val nullableListOfStoreListDataAdapter: JsonAdapter<List<StoreListData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreListData::class.java), emptySet(), "items")

  private val nullableStoreListMetaAdapter: JsonAdapter<StoreListMeta?> = moshi.adapter(StoreListMeta::class.java,
      emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<StoreList>? = null

  public override fun fromJson(reader: JsonReader): StoreList {
    var items: List<StoreListData>? = null
    var meta: StoreListMeta? = null
    // Bit 0 tracks items and bit 1 tracks meta; a key that is present with a null value still
    // clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = nullableListOfStoreListDataAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          meta = nullableStoreListMetaAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -4 is ~3, meaning both bits are cleared. If only items arrived, mask0 is -2: bit 1 stays set
    // and meta takes its default.
    if (mask0 == -4) {
      // Every property was read, so the primary constructor can be used.
      return StoreList(items, meta)
    }
    // This constructor is looked up once and kept in the volatile field; its int and marker
    // parameters carry the mask to the default-argument constructor.
    val localConstructor = constructorRef ?:
        StoreList::class.java.getDeclaredConstructor(List::class.java, StoreListMeta::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    return localConstructor.newInstance(
        items,
        meta,
        mask0,
        null
    )
  }

  /**
   * Both names are always written, and the writer's serializeNulls setting decides what happens to
   * null values.
   */
  public override fun toJson(writer: JsonWriter, value_: StoreList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfStoreListDataAdapter.toJson(writer, value_.items)
    writer.name("meta")
    nullableStoreListMetaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  /**
   * @return "GeneratedJsonAdapter(StoreList)"
   */
  public override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("StoreList").append(')') }
}

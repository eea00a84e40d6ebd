/*
 * Reads and writes ProductListResultData for Moshi, delegating each field to an adapter resolved
 * once from the Moshi instance. While reading, fromJson clears one mask bit per name it meets and
 * skips unknown names with their values. When all three names appeared, it calls the data class
 * constructor directly. Otherwise it uses the synthetic defaults constructor, found by reflection
 * once and cached in a volatile field. toJson writes the same three names back in fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ProductListResultDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProductListResultData>() {
  /**
   * The branch indices 0 to 2 in fromJson follow this order, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "total", "query")

  private val nullableListOfProductListItemAdapter:
      JsonAdapter<List<ProductListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductListItem::class.java), emptySet(), "items")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "total")

  private val nullableQueryAdapter: JsonAdapter<Query?> = moshi.adapter(Query::class.java,
      emptySet(), "query")

  @Volatile
  private var constructorRef: Constructor<ProductListResultData>? = null

  override fun fromJson(reader: JsonReader): ProductListResultData {
    var items: List<ProductListItem>? = null
    var total: Long? = null
    var query: Query? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // items
          items = nullableListOfProductListItemAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0 for items, 0xfffffffd clears bit 1 for total and 0xfffffffb
          // clears bit 2 for query. An explicit JSON null still clears its bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // total
          total = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // query
          query = nullableQueryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 (-8) means all three bits were cleared. Example: a body with only items leaves
    // mask0 = 0xfffffffe, so total and query come from their defaults, which are null.
    if (mask0 == 0xfffffff8.toInt()) {
      return ProductListResultData(
        items = items,
        total = total,
        query = query
      )
    } else {
      // The parameter types must match the three properties, followed by Kotlin's int mask and
      // DefaultConstructorMarker. Concurrent first calls may each do this lookup before one of
      // them stores it.
      val localConstructor: Constructor<ProductListResultData> = this.constructorRef ?:
          ProductListResultData::class.java.getDeclaredConstructor(List::class.java,
          Long::class.javaObjectType, Query::class.java, Integer.TYPE,
          DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          items,
          total,
          query,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null. Null properties are still handed to their
   * child adapters, and the writer decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value: ProductListResultData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfProductListItemAdapter.toJson(writer, value.items)
    writer.name("total")
    nullableLongAdapter.toJson(writer, value.total)
    writer.name("query")
    nullableQueryAdapter.toJson(writer, value.query)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProductListResultData)"
}

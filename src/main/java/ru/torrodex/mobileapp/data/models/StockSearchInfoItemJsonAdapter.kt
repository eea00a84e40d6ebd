/*
 * Converts StockSearchInfoItem to and from JSON with Moshi. The "article_id" key holds a nested
 * article-info object, which is decoded into articleId, and "stock" holds a list of stock entries;
 * both are handled by adapters taken from the Moshi instance. A bit mask records which keys were
 * read, so missing ones fall back to constructor defaults through a constructor that is found by
 * reflection and cached after first use.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StockSearchInfoItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StockSearchInfoItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article_id", "stock")

  /**
   * The "article_id" value is an object, not an id, so it is read with the article-info adapter.
   */
  private val nullableStockSearchInfoItemArticleInfoAdapter:
      JsonAdapter<StockSearchInfoItemArticleInfo?> = moshi.adapter(StockSearchInfoItemArticleInfo::class.java, emptySet(), "articleId")

  /**
   * Types.newParameterizedType builds List<StockSearchInfoItemStock>, so Moshi supplies a list
   * adapter that decodes each element as a stock entry.
   */
  private val nullableListOfStockSearchInfoItemStockAdapter:
      JsonAdapter<List<StockSearchInfoItemStock>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      StockSearchInfoItemStock::class.java), emptySet(), "stock")

  @Volatile
  private var constructorRef: Constructor<StockSearchInfoItem>? = null

  override fun fromJson(reader: JsonReader): StockSearchInfoItem {
    var mask0 = -1
    var articleId: StockSearchInfoItemArticleInfo? = null
    var stock: List<StockSearchInfoItemStock>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          articleId = nullableStockSearchInfoItemArticleInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          stock = nullableListOfStockSearchInfoItemStockAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. If only "stock" arrives, the mask is
    // 0xfffffffe, and the default-argument constructor fills in articleId.
    return if (mask0 == 0xfffffffc.toInt()) {
      StockSearchInfoItem(
          articleId = articleId,
          stock = stock
      )
    } else {
      val localConstructor: Constructor<StockSearchInfoItem> =
          this.constructorRef ?: StockSearchInfoItem::class.java.getDeclaredConstructor(
          StockSearchInfoItemArticleInfo::class.java, List::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          articleId,
          stock,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null item instead of writing JSON null; both keys are written in the same order as
   * options.
   */
  override fun toJson(writer: JsonWriter, item: StockSearchInfoItem?): Unit {
    if (item == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_id")
    nullableStockSearchInfoItemArticleInfoAdapter.toJson(writer, item.articleId)
    writer.name("stock")
    nullableListOfStockSearchInfoItemStockAdapter.toJson(writer, item.stock)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("StockSearchInfoItem").append(')') }
}

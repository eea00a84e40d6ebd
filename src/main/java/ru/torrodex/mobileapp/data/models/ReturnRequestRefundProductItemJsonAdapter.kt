/*
 * Converts ReturnRequestRefundProductItem to and from a JSON object with five optional keys.
 * fromJson reads the keys in any order, matches each against the options table, decodes it with
 * the shared String adapter or the boxed Int adapter, and clears that key's bit in a presence
 * mask. Unknown keys are skipped. Once the object closes, the mask decides between the plain
 * constructor and the synthetic one that fills in default values, and the reflective lookup of the
 * synthetic one is cached in constructorRef. toJson writes all five names in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReturnRequestRefundProductItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReturnRequestRefundProductItem>() {

  @Volatile
  private var constructorRef: Constructor<ReturnRequestRefundProductItem>? = null

  /**
   * A name's index here is both its when branch below and its mask bit, so reordering the names
   * means moving the branches and shift amounts with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "article", "refundReasonId",
      "refundQuantity", "refundReason")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for a boxed Integer adapter, so a JSON null can be read into
   * refundQuantity instead of failing as a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "refundQuantity")

  override fun toString(): String = "GeneratedJsonAdapter(ReturnRequestRefundProductItem)"

  override fun fromJson(reader: JsonReader): ReturnRequestRefundProductItem {
    var id: String? = null
    var article: String? = null
    var refundReasonId: String? = null
    var refundQuantity: Int? = null
    var refundReason: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched name returns -1 without being consumed, so skipName must run before skipValue
      // discards the value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key given as an explicit JSON null still clears its bit, so the null is kept and the
          // constructor default is not used.
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          article = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          refundReasonId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          refundQuantity = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          refundReason = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // All properties present: primary constructor; otherwise the synthetic one fills in defaults.
    return if (mask == -32) {
      ReturnRequestRefundProductItem(
          id = id,
          article = article,
          refundReasonId = refundReasonId,
          refundQuantity = refundQuantity,
          refundReason = refundReason
      )
    } else {
      val localConstructor: Constructor<ReturnRequestRefundProductItem> = this.constructorRef ?:
          ReturnRequestRefundProductItem::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java, Int::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and null fills
      // the trailing DEFAULT_CONSTRUCTOR_MARKER parameter.
      localConstructor.newInstance(
          id,
          article,
          refundReasonId,
          refundQuantity,
          refundReason,
          mask,
          null
      )
    }
  }

  /**
   * Every name is written even when its value is null. Moshi's JsonWriter drops a null value
   * together with its name unless serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value_: ReturnRequestRefundProductItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("article")
    nullableStringAdapter.toJson(writer, value_.article)
    writer.name("refundReasonId")
    nullableStringAdapter.toJson(writer, value_.refundReasonId)
    writer.name("refundQuantity")
    nullableIntAdapter.toJson(writer, value_.refundQuantity)
    writer.name("refundReason")
    nullableStringAdapter.toJson(writer, value_.refundReason)
    writer.endObject()
  }
}

/*
 * Reads and writes PaymentTransaction JSON objects through Moshi. A bit mask tracks which of the
 * five keys appeared. If all of them did, the plain constructor is called; otherwise the mask goes
 * to a defaults constructor that is found by reflection once and cached in constructorRef. toJson
 * writes every key in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentTransactionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentTransaction>() {
  /**
   * Indices 0–4 here line up with the when branches and with mask bits 0–4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "transactionId",
      "status", "date", "paidSum")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The boxed Float type lets a JSON null paidSum decode to null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
      "paidSum")

  @Volatile
  private var constructorRef: Constructor<PaymentTransaction>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PaymentTransaction)"

  override fun fromJson(reader: JsonReader): PaymentTransaction {
    var type: String? = null
    var transactionId: String? = null
    var status: String? = null
    var date: String? = null
    var paidSum: Float? = null
    // Every bit starts set; reading a key clears its bit, so keys never read get defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          transactionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          paidSum = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0–4 were all cleared, so all five keys appeared.
    if (mask0 == 0xffffffe0.toInt()) {
      return PaymentTransaction(
          type = type,
          transactionId = transactionId,
          status = status,
          date = date,
          paidSum = paidSum
      )
    } else {
      // Example: if only status and paidSum are present, mask0 is 0xffffffeb, so type,
      // transactionId and date default to null. The parameter types must follow the property
      // order, then the Int mask and the marker.
      val localConstructor = this.constructorRef
          ?: PaymentTransaction::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Float::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(type, transactionId, status, date, paidSum, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentTransaction?) {
    // A null transaction throws instead of writing JSON null; wrap the adapter with nullSafe() to
    // allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written in a fixed order, and null fields follow the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("transactionId")
    nullableStringAdapter.toJson(writer, value_.transactionId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("paidSum")
    nullableFloatAdapter.toJson(writer, value_.paidSum)
    writer.endObject()
  }
}

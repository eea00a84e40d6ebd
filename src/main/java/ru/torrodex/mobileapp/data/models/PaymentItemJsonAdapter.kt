/*
 * Reads and writes PaymentItem JSON objects through Moshi. fromJson matches each key against
 * options, decodes its value with the shared nullable String or Boolean adapter and clears that
 * key's bit in a mask. If every key appeared it calls the plain constructor; otherwise it passes
 * the mask to a defaults constructor found by reflection once and cached in constructorRef. toJson
 * writes all eight keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentItem>() {
  /**
   * The order here sets the index selectName returns, which the when branches and mask bits depend
   * on, so changing it means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name",
      "description", "disabled", "selected", "isGiftCardPayment", "onlinePaymentId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The boxed Boolean type lets a JSON null decode to null; disabled, selected and
   * isGiftCardPayment all share this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

  @Volatile
  private var constructorRef: Constructor<PaymentItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PaymentItem)"

  override fun fromJson(reader: JsonReader): PaymentItem {
    var id: String? = null
    var code: String? = null
    var name: String? = null
    var description: String? = null
    var disabled: Boolean? = null
    var selected: Boolean? = null
    var isGiftCardPayment: Boolean? = null
    var onlinePaymentId: String? = null
    // Bit i stays set until the key at options index i is read, and set bits tell the defaults
    // constructor which parameters take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1; a repeated key reruns its branch and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          disabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          selected = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isGiftCardPayment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          onlinePaymentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all eight low bits were cleared, so every key appeared.
    if (mask0 == 0xffffff00.toInt()) {
      return PaymentItem(
          id = id,
          code = code,
          name = name,
          description = description,
          disabled = disabled,
          selected = selected,
          isGiftCardPayment = isGiftCardPayment,
          onlinePaymentId = onlinePaymentId
      )
    } else {
      // Example: if only id and name are present, mask0 is 0xfffffffa and the other six properties
      // take their defaults. The parameters are the eight property types in declaration order,
      // then the Int mask and the marker.
      val localConstructor = this.constructorRef
          ?: PaymentItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(id, code, name, description, disabled, selected, isGiftCardPayment,
          onlinePaymentId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether a null value is written or its key is dropped depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("disabled")
    nullableBooleanAdapter.toJson(writer, value_.disabled)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.name("isGiftCardPayment")
    nullableBooleanAdapter.toJson(writer, value_.isGiftCardPayment)
    writer.name("onlinePaymentId")
    nullableStringAdapter.toJson(writer, value_.onlinePaymentId)
    writer.endObject()
  }
}

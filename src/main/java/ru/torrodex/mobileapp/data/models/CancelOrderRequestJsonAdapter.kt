/*
 * Converts CancelOrderRequest to and from JSON, with an enum adapter for cancelationType and a
 * String adapter for cancelReason. fromJson records present keys in a mask. It builds the object
 * directly when both keys appeared, otherwise through the cached reflective default-argument
 * constructor. toJson writes both keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.models.CancelOrderRequest.CancelationType

class CancelOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CancelOrderRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cancelationType", "cancelReason")

  private val nullableCancelationTypeAdapter: JsonAdapter<CancelationType?> =
      moshi.adapter(CancelationType::class.java, emptySet(), "cancelationType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cancelReason")

  @Volatile
  private var constructorRef: Constructor<CancelOrderRequest>? = null

  override fun fromJson(reader: JsonReader): CancelOrderRequest? {
    var cancelationType: CancelationType? = null
    var cancelReason: String? = null
    // Bit 0 is cancelationType, bit 1 is cancelReason.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cancelationType = nullableCancelationTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cancelReason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"cancelReason": "late"} leaves bit 0 set, giving mask 0xfffffffe, so the
    // reflective path gives cancelationType its null default.
    return if (mask0 == 0xfffffffc.toInt()) {
      CancelOrderRequest(
          cancelationType,
          cancelReason
      )
    } else {
      // The parameter classes must match the synthetic constructor exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructorRef = this.constructorRef
          ?: CancelOrderRequest::class.java.getDeclaredConstructor(CancelationType::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructorRef.newInstance(cancelationType, cancelReason, mask0, null)
    }
  }

  /**
   * Throws on null input rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CancelOrderRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cancelationType")
    nullableCancelationTypeAdapter.toJson(writer, value.cancelationType)
    writer.name("cancelReason")
    nullableStringAdapter.toJson(writer, value.cancelReason)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CancelOrderRequest").append(')')
    }
}

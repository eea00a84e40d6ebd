/*
 * Converts ReturnEreturnResponse to and from a JSON object with the keys data, success and error.
 * One String delegate serves both data and error. fromJson clears a mask0 bit for each key read.
 * It then chooses between the plain constructor and a cached reflective default-argument
 * constructor. toJson writes all three keys in order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReturnEreturnResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReturnEreturnResponse>() {
  /**
   * Indices 0 data, 1 success, 2 error must stay in step with the branches and bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "success", "error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "data")

  /**
   * The boxed Boolean lets a JSON null become a null success rather than an error.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<ReturnEreturnResponse>? = null

  public override fun fromJson(reader: JsonReader): ReturnEreturnResponse {
    var `data`: String? = null
    var success: Boolean? = null
    var error: String? = null
    // Bits 0 to 2 stand for data, success and error; each one is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `data` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Keys not in options are skipped completely.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys read gives 0xFFFFFFF8; for example, a body with only success gives 0xFFFFFFFD
    // and goes through the defaults constructor.
    return if (mask0 == 0xFFFFFFF8.toInt()) {
      ReturnEreturnResponse(
          `data` = `data`,
          success = success,
          error = error
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: ReturnEreturnResponse::class.java.getDeclaredConstructor(java.lang.String::class.java,
          Boolean::class.javaObjectType, java.lang.String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Set bits in mask0 make the constructor substitute the declared defaults for those
      // arguments.
      localConstructor.newInstance(`data`, success, error, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: ReturnEreturnResponse?) {
    // Throws on null; nullSafe() is required to serialize a null response.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableStringAdapter.toJson(writer, value.`data`)
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value.success)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ReturnEreturnResponse")
      append(')')
    }
}

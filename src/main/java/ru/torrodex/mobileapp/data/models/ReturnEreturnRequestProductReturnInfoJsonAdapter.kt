/*
 * Converts ReturnEreturnRequestProductReturnInfo to and from a JSON object with the keys quantity,
 * reason and traceability. fromJson reads each known key through its own delegate adapter and
 * clears one bit of mask0 for each key it sees. It then builds the result with the plain
 * constructor if all three keys appeared. Otherwise it uses the Kotlin default-argument
 * constructor, found by reflection and cached in constructorRef, which fills the missing
 * properties with their declared defaults. toJson writes all three keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReturnEreturnRequestProductReturnInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReturnEreturnRequestProductReturnInfo>() {
  /**
   * The order here sets the indices that selectName returns (0 quantity, 1 reason, 2
   * traceability), so it must match the when branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quantity", "reason",
      "traceability")

  /**
   * The boxed Integer type is used so that a JSON null decodes to a null quantity instead of
   * failing as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  private val nullableReasonAdapter: JsonAdapter<ReturnEreturnRequestProductReturnInfo.Reason?> =
      moshi.adapter(ReturnEreturnRequestProductReturnInfo.Reason::class.java, emptySet(), "reason")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "traceability")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; if two threads race,
   * the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<ReturnEreturnRequestProductReturnInfo>? = null

  public override fun fromJson(reader: JsonReader): ReturnEreturnRequestProductReturnInfo {
    var quantity: Int? = null
    var reason: ReturnEreturnRequestProductReturnInfo.Reason? = null
    var traceability: String? = null
    // All bits start set; reading a key clears its bit, so a bit left set means that key was
    // absent and its default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          quantity = nullableIntAdapter.fromJson(reader)
          // For example, if only quantity is read, mask0 ends as 0xFFFFFFFE.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          reason = nullableReasonAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          traceability = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown keys are skipped, name and value, so extra server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 has the three low bits cleared, so every key was present; with only quantity and
    // reason present, mask0 is 0xFFFFFFFB and the else branch runs.
    return if (mask0 == 0xFFFFFFF8.toInt()) {
      ReturnEreturnRequestProductReturnInfo(
          quantity = quantity,
          reason = reason,
          traceability = traceability
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: ReturnEreturnRequestProductReturnInfo::class.java.getDeclaredConstructor(java.lang.Integer::class.java, ReturnEreturnRequestProductReturnInfo.Reason::class.java, java.lang.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // mask0 tells the constructor which arguments to replace with defaults, and null fills the
      // marker slot.
      localConstructor.newInstance(quantity, reason, traceability, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: ReturnEreturnRequestProductReturnInfo?) {
    if (value == null) {
      // A null value is rejected here, so callers that need null output must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value.quantity)
    writer.name("reason")
    nullableReasonAdapter.toJson(writer, value.reason)
    writer.name("traceability")
    nullableStringAdapter.toJson(writer, value.traceability)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ReturnEreturnRequestProductReturnInfo")
      append(')')
    }
}

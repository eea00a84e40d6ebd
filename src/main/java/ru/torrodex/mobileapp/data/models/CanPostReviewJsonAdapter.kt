/*
 * Converts CanPostReview to and from JSON, using a Boolean adapter for canPost and a String
 * adapter for reason. Reading notes present keys in a mask. Only when both keys appeared is the
 * primary constructor called directly; otherwise the cached reflective default-argument
 * constructor fills in the missing one. Writing emits both keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CanPostReviewJsonAdapter(moshi: Moshi) : JsonAdapter<CanPostReview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("canPost", "reason")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "canPost")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  @Volatile
  private var constructorRef: Constructor<CanPostReview>? = null

  override fun fromJson(reader: JsonReader): CanPostReview? {
    var canPost: Boolean? = null
    var reason: String? = null
    // Bit 0 is canPost, bit 1 is reason.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          canPost = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          reason = nullableStringAdapter.fromJson(reader)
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
    // Both bits cleared means both keys were read; {"canPost": false} alone gives 0xfffffffe and
    // takes the else branch.
    return if (mask0 == 0xfffffffc.toInt()) {
      CanPostReview(
          canPost,
          reason
      )
    } else {
      // The boxed java.lang.Boolean is needed because the parameter is nullable, then come String,
      // the int mask and the marker.
      val localConstructorRef = this.constructorRef
          ?: CanPostReview::class.java.getDeclaredConstructor(java.lang.Boolean::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructorRef.newInstance(canPost, reason, mask0, null)
    }
  }

  /**
   * A null instance throws; wrapping with nullSafe makes it write JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: CanPostReview?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canPost")
    nullableBooleanAdapter.toJson(writer, value.canPost)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value.reason)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CanPostReview").append(')')
    }
}

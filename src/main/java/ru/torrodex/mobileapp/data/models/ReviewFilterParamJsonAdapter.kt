/*
 * Converts ReviewFilterParam to and from Moshi JSON objects with the keys rating, time, language
 * and withPhotoOnly. fromJson reads the keys in any order, records which ones were seen in a bit
 * mask, and then builds the object either directly or through the cached Kotlin defaults
 * constructor. toJson writes all four keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ReviewFilterParamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewFilterParam>() {
  /**
   * Indices 0–3 returned by selectName map to the when branches in fromJson, so the two must stay
   * in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "rating", 
      "time", 
      "language", 
      "withPhotoOnly"
  )

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "time")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "withPhotoOnly")

  @Volatile
  private var constructorRef: Constructor<ReviewFilterParam>? = null

  override fun fromJson(reader: JsonReader): ReviewFilterParam {
    var rating: Int? = null
    var time: String? = null
    var language: String? = null
    var withPhotoOnly: Boolean? = null
    // Bits 0–3 start set and are cleared as rating, time, language and withPhotoOnly are read. A
    // JSON null still clears its bit.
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
          rating = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          withPhotoOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four keys were present. Every default in ReviewFilterParam is null, so
    // {"rating":5} gives the same field values either way: mask0 is 0xfffffffe, the reflective
    // path runs, and time, language and withPhotoOnly come out null.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReviewFilterParam(
          rating = rating,
          time = time,
          language = language,
          withPhotoOnly = withPhotoOnly
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReviewFilterParam> = this.constructorRef ?:
          ReviewFilterParam::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters to default. The trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          rating,
          time,
          language,
          withPhotoOnly, mask0,
          null
      )
    }
  }

  /**
   * A null value throws unless the adapter is wrapped with nullSafe(). All four keys are always
   * emitted as names, and the writer's serializeNulls setting decides whether null values appear.
   */
  override fun toJson(writer: JsonWriter, value: ReviewFilterParam?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value.rating)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value.time)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("withPhotoOnly")
    nullableBooleanAdapter.toJson(writer, value.withPhotoOnly)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReviewFilterParam").append(')')
      }
}

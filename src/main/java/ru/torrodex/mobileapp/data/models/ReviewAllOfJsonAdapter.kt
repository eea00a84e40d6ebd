/*
 * Converts ReviewAllOf to and from Moshi JSON objects under ten fixed key names. fromJson reads
 * the object once. It hands each known key to an adapter for that value type and clears one bit of
 * a mask for each key seen. After the object closes, the mask chooses between the plain
 * constructor and a reflective call to the Kotlin defaults constructor, which is cached in
 * constructorRef. toJson writes the same ten keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import ru.torrodex.mobileapp.data.dto.reviews.CompanyAnswer

@Suppress("unused")
class ReviewAllOfJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewAllOf>() {
  /**
   * selectName returns a key's index in this list, so this order must match the when branches in
   * fromJson: "id" is 0 and "dateRaw" is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "companyAnswer", 
      "customerName", 
      "gender", 
      "moderated", 
      "reviewDate", 
      "language", 
      "votesPositive", 
      "votesNegative", 
      "dateRaw"
  )

  /**
   * This one adapter serves all six String fields, not only id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableCompanyAnswerAdapter: JsonAdapter<CompanyAnswer?> =
      moshi.adapter(CompanyAnswer::class.java, emptySet(), "companyAnswer")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "moderated")

  /**
   * Serves both vote counts.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "votesPositive")

  @Volatile
  private var constructorRef: Constructor<ReviewAllOf>? = null

  override fun fromJson(reader: JsonReader): ReviewAllOf {
    var id: String? = null
    var companyAnswer: CompanyAnswer? = null
    var customerName: String? = null
    var gender: String? = null
    var moderated: Boolean? = null
    var reviewDate: String? = null
    var language: String? = null
    var votesPositive: Int? = null
    var votesNegative: Int? = null
    var dateRaw: String? = null
    // Bits 0–9 each stand for one constructor parameter. They start set, since -1 is all ones. A
    // bit is cleared when its key is read, even if the value is JSON null, so an explicit null
    // replaces the default while an absent key keeps it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value moves the reader to the next key, so unknown keys are
          // ignored rather than rejected.
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          companyAnswer = nullableCompanyAnswerAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          customerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          moderated = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          reviewDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          votesPositive = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          votesNegative = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          dateRaw = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with the low ten bits cleared, which means every key was present. For
    // example, {"id":"a","gender":null} leaves 0xfffffff6 (bits 0 and 3 cleared), so the else
    // branch runs and the eight absent parameters take their declared defaults.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReviewAllOf(
          id = id,
          companyAnswer = companyAnswer,
          customerName = customerName,
          gender = gender,
          moderated = moderated,
          reviewDate = reviewDate,
          language = language,
          votesPositive = votesPositive,
          votesNegative = votesNegative,
          dateRaw = dateRaw
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReviewAllOf> = this.constructorRef ?:
          ReviewAllOf::class.java.getDeclaredConstructor(String::class.java,
          CompanyAnswer::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The arguments follow declaration order, then the mask, in which a set bit means "use this
      // parameter's default", then null for the marker parameter.
      return localConstructor.newInstance(
          id,
          companyAnswer,
          customerName,
          gender,
          moderated,
          reviewDate,
          language,
          votesPositive,
          votesNegative,
          dateRaw, mask0,
          null
      )
    }
  }

  /**
   * A null value throws here, so callers must use nullSafe() to allow it. Every key is written,
   * and whether a null field comes out as null or is left out depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ReviewAllOf?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("companyAnswer")
    nullableCompanyAnswerAdapter.toJson(writer, value.companyAnswer)
    writer.name("customerName")
    nullableStringAdapter.toJson(writer, value.customerName)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("moderated")
    nullableBooleanAdapter.toJson(writer, value.moderated)
    writer.name("reviewDate")
    nullableStringAdapter.toJson(writer, value.reviewDate)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("votesPositive")
    nullableIntAdapter.toJson(writer, value.votesPositive)
    writer.name("votesNegative")
    nullableIntAdapter.toJson(writer, value.votesNegative)
    writer.name("dateRaw")
    nullableStringAdapter.toJson(writer, value.dateRaw)
    writer.endObject()
  }

  /**
   * 46 is only the builder's starting capacity. The result is "GeneratedJsonAdapter(ReviewAllOf)".
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReviewAllOf").append(')')
      }
}

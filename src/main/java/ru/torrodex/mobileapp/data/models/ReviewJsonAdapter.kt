/*
 * Converts Review to and from Moshi JSON objects with sixteen named keys. fromJson reads the
 * object once, passing each known key to one of four value adapters (String, Int, Boolean,
 * CompanyAnswer) and clearing a bit in mask0 for it. When the object ends, a full set of bits goes
 * to the generated constructor, and anything less goes through the Kotlin defaults constructor,
 * found once by reflection and kept in constructorRef. toJson writes every key in the same order
 * as the options list.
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
class ReviewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Review>() {
  /**
   * The index of a key here is both its when branch in fromJson and its bit in mask0. For example,
   * "companyAnswer" is 7 and clears bit 7, so the list, branches and shifts must move together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "rate", 
      "userId", 
      "reviewTopic", 
      "reviewText", 
      "wouldRecommend", 
      "periodOfUsage", 
      "companyAnswer", 
      "moderated", 
      "customerName", 
      "gender", 
      "rangeAge", 
      "reviewDate", 
      "language", 
      "votesPositive", 
      "votesNegative"
  )

  /**
   * This adapter is shared by all nine String fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This adapter is shared by rate, userId and both vote counts.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rate")

  /**
   * This adapter is shared by wouldRecommend and moderated.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "wouldRecommend")

  private val nullableCompanyAnswerAdapter: JsonAdapter<CompanyAnswer?> =
      moshi.adapter(CompanyAnswer::class.java, emptySet(), "companyAnswer")

  @Volatile
  private var constructorRef: Constructor<Review>? = null

  override fun fromJson(reader: JsonReader): Review {
    var id: String? = null
    var rate: Int? = null
    var userId: Int? = null
    var reviewTopic: String? = null
    var reviewText: String? = null
    var wouldRecommend: Boolean? = null
    var periodOfUsage: String? = null
    var companyAnswer: CompanyAnswer? = null
    var moderated: Boolean? = null
    var customerName: String? = null
    var gender: String? = null
    var rangeAge: String? = null
    var reviewDate: String? = null
    var language: String? = null
    var votesPositive: Int? = null
    var votesNegative: Int? = null
    // All bits start set. Reading a key clears its bit, whether the value is JSON null or not. A
    // repeated key overwrites the earlier value and leaves the bit cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name and value together and have no effect on mask0.
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          rate = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          userId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          reviewTopic = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          reviewText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          wouldRecommend = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          periodOfUsage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          companyAnswer = nullableCompanyAnswerAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          moderated = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          customerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          rangeAge = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          reviewDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          votesPositive = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          votesNegative = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
      }
    }
    // endObject consumes the closing brace before anything is built, so a malformed object fails
    // before any constructor runs.
    reader.endObject()
    // 0xffff0000 is -1 with bits 0–15 cleared, meaning all sixteen keys appeared. For example,
    // {"rate":5,"reviewText":"ok"} clears bits 1 and 4, leaving 0xffffffed, so the reflective path
    // gives the other fourteen parameters their declared defaults.
    if (mask0 == 0xffff0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Review(
          id = id,
          rate = rate,
          userId = userId,
          reviewTopic = reviewTopic,
          reviewText = reviewText,
          wouldRecommend = wouldRecommend,
          periodOfUsage = periodOfUsage,
          companyAnswer = companyAnswer,
          moderated = moderated,
          customerName = customerName,
          gender = gender,
          rangeAge = rangeAge,
          reviewDate = reviewDate,
          language = language,
          votesPositive = votesPositive,
          votesNegative = votesNegative
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Review> = this.constructorRef ?:
          Review::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, CompanyAnswer::class.java, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The sixteen values go in declaration order, then mask0, where a set bit selects that
      // parameter's default, then null for the marker parameter.
      return localConstructor.newInstance(
          id,
          rate,
          userId,
          reviewTopic,
          reviewText,
          wouldRecommend,
          periodOfUsage,
          companyAnswer,
          moderated,
          customerName,
          gender,
          rangeAge,
          reviewDate,
          language,
          votesPositive,
          votesNegative, mask0,
          null
      )
    }
  }

  /**
   * A null value throws, so use nullSafe() for nullable output. Each field is written under its
   * key, and a null field is written as null or dropped depending on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value: Review?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("rate")
    nullableIntAdapter.toJson(writer, value.rate)
    writer.name("userId")
    nullableIntAdapter.toJson(writer, value.userId)
    writer.name("reviewTopic")
    nullableStringAdapter.toJson(writer, value.reviewTopic)
    writer.name("reviewText")
    nullableStringAdapter.toJson(writer, value.reviewText)
    writer.name("wouldRecommend")
    nullableBooleanAdapter.toJson(writer, value.wouldRecommend)
    writer.name("periodOfUsage")
    nullableStringAdapter.toJson(writer, value.periodOfUsage)
    writer.name("companyAnswer")
    nullableCompanyAnswerAdapter.toJson(writer, value.companyAnswer)
    writer.name("moderated")
    nullableBooleanAdapter.toJson(writer, value.moderated)
    writer.name("customerName")
    nullableStringAdapter.toJson(writer, value.customerName)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("rangeAge")
    nullableStringAdapter.toJson(writer, value.rangeAge)
    writer.name("reviewDate")
    nullableStringAdapter.toJson(writer, value.reviewDate)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("votesPositive")
    nullableIntAdapter.toJson(writer, value.votesPositive)
    writer.name("votesNegative")
    nullableIntAdapter.toJson(writer, value.votesNegative)
    writer.endObject()
  }

  /**
   * 41 is only the starting capacity. The text built is "GeneratedJsonAdapter(Review)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Review").append(')')
      }
}

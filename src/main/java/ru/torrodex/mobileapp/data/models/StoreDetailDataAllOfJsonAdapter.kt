/*
 * Converts StoreDetailDataAllOf to and from JSON objects with Moshi. fromJson walks the object's
 * keys and hands each known key to a delegate adapter built once from the Moshi instance. For each
 * key it sees, it clears one bit of a mask. When every key appeared it calls the primary
 * constructor; otherwise it passes the mask to the Kotlin defaults constructor, found by
 * reflection and cached, so missing properties take their declared defaults. toJson writes all ten
 * properties in a fixed order and refuses a null root value.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreDetailDataAllOfJsonAdapter(moshi: Moshi) : JsonAdapter<StoreDetailDataAllOf>() {
  /**
   * The order of these names fixes the indices that selectName returns, so it must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("phoneForCall", "socialLinks", "storeLocationPublicTransport", "storeLocationCar", "storeDescription", "about", "experts", "temporarilyClosed", "notification", "logo")

  /**
   * One adapter serves all seven String properties; the last argument only names the field in
   * Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "phoneForCall")

  private val nullableListOfStoreDetailDataAllOfSocialLinksAdapter:
      JsonAdapter<List<StoreDetailDataAllOfSocialLinks>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StoreDetailDataAllOfSocialLinks::class.java), emptySet(), "socialLinks")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "experts")

  /**
   * The boxed Boolean type lets a JSON null arrive as a null property.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "temporarilyClosed")

  @Volatile
  private var constructorRef: Constructor<StoreDetailDataAllOf>? = null

  override fun fromJson(reader: JsonReader): StoreDetailDataAllOf {
      val result: StoreDetailDataAllOf
      // Starts with all bits set; a set bit tells the defaults constructor to use that parameter's
      // default, and each key read clears its bit.
      var mask0 = -1
      reader.beginObject()

      var phoneForCall: String? = null
      var socialLinks: List<StoreDetailDataAllOfSocialLinks>? = null
      var storeLocationPublicTransport: String? = null
      var storeLocationCar: String? = null
      var storeDescription: String? = null
      var about: String? = null
      var experts: List<String>? = null
      var temporarilyClosed: Boolean? = null
      var notification: String? = null
      var logo: String? = null

      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  phoneForCall = nullableStringAdapter.fromJson(reader)

                  // The bit is cleared even when the value is JSON null, so an explicit null is
                  // passed as null rather than defaulted.
                  mask0 = mask0 and (0x000001.inv())
              }
              1 -> {
                  socialLinks = nullableListOfStoreDetailDataAllOfSocialLinksAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000002.inv())
              }
              2 -> {
                  storeLocationPublicTransport = nullableStringAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000004.inv())
              }
              3 -> {
                  storeLocationCar = nullableStringAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000008.inv())
              }
              4 -> {
                  storeDescription = nullableStringAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000010.inv())
              }
              5 -> {
                  about = nullableStringAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000020.inv())
              }
              6 -> {
                  experts = nullableListOfStringAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000040.inv())
              }
              7 -> {
                  temporarilyClosed = nullableBooleanAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000080.inv())
              }
              8 -> {
                  notification = nullableStringAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000100.inv())
              }
              9 -> {
                  logo = nullableStringAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000200.inv())
              }
          }
      }
      reader.endObject()
      // All ten properties were present, so the primary constructor can be used directly
      if (mask0 == 0x0003ff.inv()) {
          @Suppress("UNCHECKED_CAST")
          result = StoreDetailDataAllOf(
              phoneForCall = phoneForCall,
              socialLinks = socialLinks,
              storeLocationPublicTransport = storeLocationPublicTransport,
              storeLocationCar = storeLocationCar,
              storeDescription = storeDescription,
              about = about,
              experts = experts,
              temporarilyClosed = temporarilyClosed,
              notification = notification,
              logo = logo
          )
      }
      else {

        // The volatile field is read once into a local so the null check and the later use see the
        // same reference.
        val localConstructorRef: Constructor<StoreDetailDataAllOf>? = this.constructorRef
        val constructorResult = if (localConstructorRef == null) {
            // Parameter types must mirror the primary constructor in order, followed by the Int
            // mask and the marker type; both lists appear as raw List because of erasure.
            val localTmp = StoreDetailDataAllOf::class.java.getDeclaredConstructor(
                  String::class.java,
                  List::class.java,
                  String::class.java,
                  String::class.java,
                  String::class.java,
                  String::class.java,
                  List::class.java,
                  Boolean::class.javaObjectType,
                  String::class.java,
                  String::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localTmp
      localTmp
    } else localConstructorRef
    @Suppress("UNCHECKED_CAST")
    result = constructorResult.newInstance(
          phoneForCall,
          socialLinks,
          storeLocationPublicTransport,
          storeLocationCar,
          storeDescription,
          about,
          experts,
          temporarilyClosed,
          notification,
          logo,
          mask0,
          null
      )

      }

      return result

  }

  override fun toJson(writer: JsonWriter, value: StoreDetailDataAllOf?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      // Null properties are still handed to their adapters; whether they appear in the output
      // depends on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("phoneForCall")
      nullableStringAdapter.toJson(writer, value.phoneForCall)

      writer.name("socialLinks")
      nullableListOfStoreDetailDataAllOfSocialLinksAdapter.toJson(writer, value.socialLinks)

      writer.name("storeLocationPublicTransport")
      nullableStringAdapter.toJson(writer, value.storeLocationPublicTransport)

      writer.name("storeLocationCar")
      nullableStringAdapter.toJson(writer, value.storeLocationCar)

      writer.name("storeDescription")
      nullableStringAdapter.toJson(writer, value.storeDescription)

      writer.name("about")
      nullableStringAdapter.toJson(writer, value.about)

      writer.name("experts")
      nullableListOfStringAdapter.toJson(writer, value.experts)

      writer.name("temporarilyClosed")
      nullableBooleanAdapter.toJson(writer, value.temporarilyClosed)

      writer.name("notification")
      nullableStringAdapter.toJson(writer, value.notification)

      writer.name("logo")
      nullableStringAdapter.toJson(writer, value.logo)

      writer.endObject()
  }

  /**
   * A capacity of 50 holds the fixed label without resizing.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("StoreDetailDataAllOf").append(')')
  }
}

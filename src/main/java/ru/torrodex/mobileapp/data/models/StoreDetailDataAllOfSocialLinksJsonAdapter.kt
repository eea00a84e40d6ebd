/*
 * Converts StoreDetailDataAllOfSocialLinks objects to and from JSON with Moshi, using one nullable
 * String adapter for both properties. fromJson clears a mask bit for each of code and url it
 * reads. It builds directly when both were seen, and otherwise uses the cached defaults
 * constructor with the mask. toJson writes both keys in order and rejects a null value.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreDetailDataAllOfSocialLinksJsonAdapter(moshi: Moshi) :
    JsonAdapter<StoreDetailDataAllOfSocialLinks>() {
  /**
   * Index 0 is code and 1 is url, matching the branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<StoreDetailDataAllOfSocialLinks>? = null

  override fun fromJson(reader: JsonReader): StoreDetailDataAllOfSocialLinks {
      val result: StoreDetailDataAllOfSocialLinks
      var mask0 = -1
      reader.beginObject()

      var code: String? = null
      var url: String? = null

      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  code = nullableStringAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000001.inv())
              }
              1 -> {
                  url = nullableStringAdapter.fromJson(reader)

                  mask0 = mask0 and (0x000002.inv())
              }
          }
      }
      reader.endObject()
      // Both properties were present, so the primary constructor can be used directly
      if (mask0 == 0x000003.inv()) {
          @Suppress("UNCHECKED_CAST")
          result = StoreDetailDataAllOfSocialLinks(
              code = code,
              url = url
          )
      }
      else {

        val localConstructorRef: Constructor<StoreDetailDataAllOfSocialLinks>? = this.constructorRef
        val constructorResult = if (localConstructorRef == null) {
            // Two String parameters come first, then the Int mask and the marker type, in the
            // defaults constructor's order.
            val localTmp = StoreDetailDataAllOfSocialLinks::class.java.getDeclaredConstructor(
                  String::class.java,
                  String::class.java,
                  Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localTmp
      localTmp
    } else localConstructorRef
    @Suppress("UNCHECKED_CAST")
    result = constructorResult.newInstance(
          code,
          url,
          mask0,
          null
      )

      }

      return result

  }

  override fun toJson(writer: JsonWriter, value: StoreDetailDataAllOfSocialLinks?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("code")
      nullableStringAdapter.toJson(writer, value.code)

      writer.name("url")
      nullableStringAdapter.toJson(writer, value.url)

      writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("StoreDetailDataAllOfSocialLinks").append(')')
  }
}

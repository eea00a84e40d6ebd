/*
 * Converts AuthToken to and from a JSON object with accessToken, refreshToken and expiresIn keys.
 * fromJson matches each name against the options table, rejects explicit nulls, clears one mask
 * bit per key found, and skips unknown keys. If all three keys arrived, it builds AuthToken
 * directly. Otherwise it passes the mask to the reflective defaults constructor so that missing
 * keys take the class defaults. toJson always writes all three keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class AuthTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken",
      "expiresIn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "accessToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "expiresIn")

  @Volatile
  private var constructorRef: Constructor<AuthToken>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AuthToken").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthToken {
    var accessToken: String? = null
    var refreshToken: String? = null
    // The 0 is only a placeholder; when expiresIn is missing, its mask bit stays set and the
    // constructor substitutes the default instead.
    var expiresIn: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessToken = stringAdapter.fromJson(reader)
          if (accessToken == null) {
            // The properties are non-null, so a JSON null here fails with a JsonDataException
            // naming the field instead of reaching the constructor.
            throw unexpectedNull("accessToken", "accessToken", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          refreshToken = stringAdapter.fromJson(reader)
          if (refreshToken == null) {
            throw unexpectedNull("refreshToken", "refreshToken", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          expiresIn = intAdapter.fromJson(reader)
          if (expiresIn == null) {
            throw unexpectedNull("expiresIn", "expiresIn", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared. For example, a body with only accessToken
    // leaves mask0 at 0xfffffffe, so the else branch runs and refreshToken becomes "" and
    // expiresIn becomes 0.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return AuthToken(
        accessToken = accessToken as String,
        refreshToken = refreshToken as String,
        expiresIn = expiresIn as Int
      )
    } else {
      val localConstructor: Constructor<AuthToken> = this.constructorRef ?:
          AuthToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      val result: AuthToken = localConstructor.newInstance(
          accessToken,
          refreshToken,
          expiresIn,
          mask0,
          null
      )
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("expiresIn")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }
}

/*
 * Converts AuthRequest to and from a JSON object with a single deviceId key, matching names
 * against a prebuilt options table and recording in a bit mask whether the key appeared. If
 * deviceId was present, even as an explicit JSON null, fromJson calls the constructor directly. If
 * it was absent, fromJson calls the Kotlin defaults constructor, found once by reflection and
 * cached, so AuthRequest's own default applies.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class AuthRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "deviceId")

  @Volatile
  private var constructorRef: Constructor<AuthRequest>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AuthRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthRequest {
    var deviceId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks deviceId as supplied; an explicit null still clears it, so the
          // null is kept rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return AuthRequest(
        deviceId = deviceId
      )
    } else {
      // Reached only when deviceId was missing; the lookup is cached in constructorRef, and two
      // concurrent first calls at worst repeat it.
      val localConstructor: Constructor<AuthRequest> = this.constructorRef ?:
          AuthRequest::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          deviceId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }
}

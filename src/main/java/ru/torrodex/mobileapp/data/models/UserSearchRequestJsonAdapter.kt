/*
 * Converts UserSearchRequest search criteria to and from JSON through Moshi, using one nullable
 * Int adapter for userId and one shared nullable String adapter for the other ten values. fromJson
 * maps each recognised key through the option table and clears that key's bit in a mask. It then
 * calls the direct constructor when all eleven keys were seen, and a cached reflective
 * default-argument constructor otherwise. toJson writes all eleven keys in declaration order.
 * Because every UserSearchRequest parameter defaults to null, a missing key and a JSON null both
 * end up as null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UserSearchRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserSearchRequest>() {
  /**
   * Index i in this list is both the value selectName returns and the mask bit (1 shl i) cleared
   * in fromJson, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "userId",
      "customerId",
      "customerCardNumber",
      "name",
      "lastName",
      "phone",
      "email",
      "organizationName",
      "organizationInn",
      "organizationKpp",
      "organizationSegment"
  )

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  /**
   * Shared by all ten String properties; the field name given here does not limit it to
   * customerId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customerId")

  @Volatile
  private var constructorRef: Constructor<UserSearchRequest>? = null

  override fun fromJson(reader: JsonReader): UserSearchRequest {
    var userId: Int? = null
    var customerId: String? = null
    var customerCardNumber: String? = null
    var name: String? = null
    var lastName: String? = null
    var phone: String? = null
    var email: String? = null
    var organizationName: String? = null
    var organizationInn: String? = null
    var organizationKpp: String? = null
    var organizationSegment: String? = null
    // All bits start set. Each recognised key clears its bit whether its value is a string or
    // null, while unknown keys leave the mask alone.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          customerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          customerCardNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          organizationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          organizationInn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          organizationKpp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          organizationSegment = nullableStringAdapter.fromJson(reader)
          // Bit 10 is the last field bit, so a body containing every key brings mask0 down to
          // 0xfffff800.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The test passes only when bits 0 to 10 are all clear. For example, a body with only phone
    // clears just bit 5, giving 0xffffffdf, so the reflective branch runs with the other ten
    // parameters defaulted.
    return if (mask0 == 0xfffff800.toInt()) {
      UserSearchRequest(
          userId = userId,
          customerId = customerId,
          customerCardNumber = customerCardNumber,
          name = name,
          lastName = lastName,
          phone = phone,
          email = email,
          organizationName = organizationName,
          organizationInn = organizationInn,
          organizationKpp = organizationKpp,
          organizationSegment = organizationSegment
      )
    } else {
      // The signature looked up is the eleven values, an int mask and a DefaultConstructorMarker,
      // which is how Kotlin exposes a constructor with default arguments.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserSearchRequest> = this.constructorRef ?:
          UserSearchRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null goes to the marker parameter. Set mask bits make the constructor use
      // each parameter's default instead of the argument passed.
      localConstructor.newInstance(
          userId,
          customerId,
          customerCardNumber,
          name,
          lastName,
          phone,
          email,
          organizationName,
          organizationInn,
          organizationKpp,
          organizationSegment,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserSearchRequest?) {
    // A null request is rejected rather than written; use nullSafe() when null values must be
    // written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written even when the property is null, and the writer's serializeNulls setting
    // decides whether those null entries are emitted.
    writer.name("userId")
    nullableIntAdapter.toJson(writer, value.userId)
    writer.name("customerId")
    nullableStringAdapter.toJson(writer, value.customerId)
    writer.name("customerCardNumber")
    nullableStringAdapter.toJson(writer, value.customerCardNumber)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("organizationName")
    nullableStringAdapter.toJson(writer, value.organizationName)
    writer.name("organizationInn")
    nullableStringAdapter.toJson(writer, value.organizationInn)
    writer.name("organizationKpp")
    nullableStringAdapter.toJson(writer, value.organizationKpp)
    writer.name("organizationSegment")
    nullableStringAdapter.toJson(writer, value.organizationSegment)
    writer.endObject()
  }

  /**
   * Names the adapter by its target type; 41 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserSearchRequest").append(')') }
}

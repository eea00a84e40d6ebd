/*
 * Converts UserDetailData to and from JSON objects for Moshi. fromJson walks the object once,
 * matching each key against a fixed name table, keeping the decoded value in a local and clearing
 * that property's bit in a mask. The mask then chooses between the plain constructor and a
 * reflectively loaded defaults constructor, which is cached on the adapter. toJson writes all
 * twenty keys in a fixed order through the same per-type delegate adapters, which are resolved
 * once when the adapter is built.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The Moshi instance is used only to resolve the delegate adapters for Int, String, Boolean and
 * Long during construction, and no reference to it is stored.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
public class UserDetailDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserDetailData>() {
  /**
   * Key table for selectName. A key's position here is both the index the when in fromJson
   * branches on and the bit it clears in the mask, so any added, removed or reordered name must be
   * mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "decathlonId", "name",
      "secondName", "lastName", "cityId", "email", "phone", "gender", "birthDate",
      "agreeOnMarketingEmails", "type", "company", "favoriteStoreId", "cartId", "secondCartId",
      "fuserId", "customerCardNumber", "registerTime", "orderCounter")

  /**
   * Each delegate is shared by every property of its type. The empty set means no qualifier
   * annotations, and the trailing string names the property it was requested for.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "decathlonId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "agreeOnMarketingEmails")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "registerTime")

  @Volatile
  private var constructorRef: Constructor<UserDetailData>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserDetailData").append(')') }

  /**
   * Values are collected into locals and the immutable data class is built once at the end. A key
   * that appears twice keeps its last value, and an explicit JSON null still counts as present.
   */
  override fun fromJson(reader: JsonReader): UserDetailData {
    var localId: Int? = null
    var localDecathlonId: String? = null
    var localName: String? = null
    var localSecondName: String? = null
    var localLastName: String? = null
    var localCityId: String? = null
    var localEmail: String? = null
    var localPhone: String? = null
    var localGender: String? = null
    var localBirthDate: String? = null
    var localAgreeOnMarketingEmails: Boolean? = null
    var localType: String? = null
    var localCompany: String? = null
    var localFavoriteStoreId: String? = null
    var localCartId: String? = null
    var localSecondCartId: String? = null
    var localFuserId: Int? = null
    var localCustomerCardNumber: String? = null
    var localRegisterTime: Long? = null
    var localOrderCounter: Int? = null
    // All bits start set, meaning "use the default", and bit i is cleared when key i is read. For
    // input holding only id and email, bits 0 and 6 clear, giving 0xFFFFFFBE.
    var mask0 = 0xFFFFFFFF.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        0 -> {
          localId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          localDecathlonId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          localName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          localSecondName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          localLastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          localCityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          localEmail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          localPhone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          localGender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          localBirthDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          localAgreeOnMarketingEmails = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          localType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          localCompany = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          localFavoriteStoreId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          localCartId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          localSecondCartId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          localFuserId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          localCustomerCardNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          localRegisterTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          localOrderCounter = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> { }
      }
    }
    // endObject consumes the closing brace, so a caller reading an enclosing array or object
    // resumes right after this object.
    reader.endObject()
    // 0xFFF00000 has only bits 20 to 31 set, and those bits are never touched. Equality therefore
    // means all twenty keys were seen and every argument comes from the input.
    return if (mask0 == 0xFFF00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UserDetailData(
        id = localId,
        decathlonId = localDecathlonId,
        name = localName,
        secondName = localSecondName,
        lastName = localLastName,
        cityId = localCityId,
        email = localEmail,
        phone = localPhone,
        gender = localGender,
        birthDate = localBirthDate,
        agreeOnMarketingEmails = localAgreeOnMarketingEmails,
        type = localType,
        company = localCompany,
        favoriteStoreId = localFavoriteStoreId,
        cartId = localCartId,
        secondCartId = localSecondCartId,
        fuserId = localFuserId,
        customerCardNumber = localCustomerCardNumber,
        registerTime = localRegisterTime,
        orderCounter = localOrderCounter
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<UserDetailData>? = this.constructorRef
      if (localConstructor == null) {
        // Parameter list of the defaults constructor: the twenty property types in order, then a
        // primitive int mask and a DefaultConstructorMarker. getDeclaredConstructor throws
        // NoSuchMethodException if UserDetailData's property types or order change without this
        // list changing too.
        localConstructor = UserDetailData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      // mask0 is passed so that each bit still set makes the constructor substitute that
      // parameter's default, here null, in place of the local. The marker argument is always null,
      // and an exception thrown inside the constructor arrives wrapped in
      // InvocationTargetException.
      localConstructor!!.newInstance(
          localId,
          localDecathlonId,
          localName,
          localSecondName,
          localLastName,
          localCityId,
          localEmail,
          localPhone,
          localGender,
          localBirthDate,
          localAgreeOnMarketingEmails,
          localType,
          localCompany,
          localFavoriteStoreId,
          localCartId,
          localSecondCartId,
          localFuserId,
          localCustomerCardNumber,
          localRegisterTime,
          localOrderCounter,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under the same keys fromJson reads, in declaration order, so output is
   * stable across calls. A null property goes through the writer's null handling, so whether its
   * key appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UserDetailData?) {
    // This method handles only non-null objects. Wrapping the adapter with nullSafe() makes a null
    // value write JSON null instead of throwing.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("decathlonId")
    nullableStringAdapter.toJson(writer, value.decathlonId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("secondName")
    nullableStringAdapter.toJson(writer, value.secondName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("cityId")
    nullableStringAdapter.toJson(writer, value.cityId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("birthDate")
    nullableStringAdapter.toJson(writer, value.birthDate)
    writer.name("agreeOnMarketingEmails")
    nullableBooleanAdapter.toJson(writer, value.agreeOnMarketingEmails)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value.company)
    writer.name("favoriteStoreId")
    nullableStringAdapter.toJson(writer, value.favoriteStoreId)
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, value.cartId)
    writer.name("secondCartId")
    nullableStringAdapter.toJson(writer, value.secondCartId)
    writer.name("fuserId")
    nullableIntAdapter.toJson(writer, value.fuserId)
    writer.name("customerCardNumber")
    nullableStringAdapter.toJson(writer, value.customerCardNumber)
    writer.name("registerTime")
    nullableLongAdapter.toJson(writer, value.registerTime)
    writer.name("orderCounter")
    nullableIntAdapter.toJson(writer, value.orderCounter)
    writer.endObject()
  }
}

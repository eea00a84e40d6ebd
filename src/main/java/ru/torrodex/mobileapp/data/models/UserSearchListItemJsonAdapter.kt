/*
 * Converts UserSearchListItem objects to and from JSON through Moshi. Each of the fourteen values
 * goes to one of three nullable adapters (Int, String or Organization), which are taken from the
 * Moshi instance passed in. When reading, keys are matched against a fixed option table, and each
 * key that appears is recorded in a bit mask. If every key appeared, the primary constructor is
 * called directly; otherwise a cached reflective constructor receives the mask, so missing
 * parameters take their defaults. Writing emits every property in the same fixed order, and the
 * adapters and option table are built once per instance and shared by all calls.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UserSearchListItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserSearchListItem>() {
  /**
   * selectName returns the index of the matched name, and fromJson ties index i to the field whose
   * mask bit is 1 shl i. Reordering this list without changing both places would scramble fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "userId",
      "decathlonId",
      "name",
      "secondName",
      "lastName",
      "email",
      "phone",
      "gender",
      "birthDate",
      "type",
      "memberId",
      "customerCardNumber",
      "registerTime",
      "userOrganization"
  )

  /**
   * This one Int? adapter is reused for both userId and registerTime, whatever field name is
   * passed here.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "decathlonId")

  private val nullableOrganizationAdapter: JsonAdapter<Organization?> =
      moshi.adapter(Organization::class.java, emptySet(), "userOrganization")

  @Volatile
  private var constructorRef: Constructor<UserSearchListItem>? = null

  override fun fromJson(reader: JsonReader): UserSearchListItem {
    var userId: Int? = null
    var decathlonId: String? = null
    var name: String? = null
    var secondName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phone: String? = null
    var gender: String? = null
    var birthDate: String? = null
    var type: String? = null
    var memberId: String? = null
    var customerCardNumber: String? = null
    var registerTime: Int? = null
    var userOrganization: Organization? = null
    // Starts with all 32 bits set, and each key read clears bit i for option index i, so a bit
    // left set marks a parameter with no JSON key. A key present with a JSON null still clears its
    // bit, so null is passed rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = nullableIntAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0, and each later case clears the next bit up, ending with
          // 0xffffdfff for bit 13. A repeated key overwrites the earlier value and leaves the mask
          // as it was.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          decathlonId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          secondName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          birthDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          memberId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          customerCardNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          registerTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          userOrganization = nullableOrganizationAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 has exactly the low 14 bits cleared, which means every key was seen. For example,
    // a body with only userId and name leaves mask0 at 0xfffffffa, fails this test and takes the
    // reflective branch.
    return if (mask0 == 0xffffc000.toInt()) {
      UserSearchListItem(
          userId = userId,
          decathlonId = decathlonId,
          name = name,
          secondName = secondName,
          lastName = lastName,
          email = email,
          phone = phone,
          gender = gender,
          birthDate = birthDate,
          type = type,
          memberId = memberId,
          customerCardNumber = customerCardNumber,
          registerTime = registerTime,
          userOrganization = userOrganization
      )
    } else {
      // Kotlin exposes a constructor with default arguments as an extra constructor that takes the
      // 14 values plus an int mask and a DefaultConstructorMarker. It is looked up once and kept
      // in constructorRef.
      val localConstructor: Constructor<UserSearchListItem> = this.constructorRef ?:
          UserSearchListItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
              Organization::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Set bits in mask0 make that constructor use the declared default for the matching
      // parameter and ignore the null passed for it. The final null fills the marker slot.
      localConstructor.newInstance(
          userId,
          decathlonId,
          name,
          secondName,
          lastName,
          email,
          phone,
          gender,
          birthDate,
          type,
          memberId,
          customerCardNumber,
          registerTime,
          userOrganization,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserSearchListItem?) {
    if (value == null) {
      // A null item is refused; callers who need null output must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written even when it is null, and the writer's serializeNulls setting
    // decides whether those null entries actually appear in the output.
    writer.name("userId")
    nullableIntAdapter.toJson(writer, value.userId)
    writer.name("decathlonId")
    nullableStringAdapter.toJson(writer, value.decathlonId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("secondName")
    nullableStringAdapter.toJson(writer, value.secondName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("birthDate")
    nullableStringAdapter.toJson(writer, value.birthDate)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("memberId")
    nullableStringAdapter.toJson(writer, value.memberId)
    writer.name("customerCardNumber")
    nullableStringAdapter.toJson(writer, value.customerCardNumber)
    writer.name("registerTime")
    nullableIntAdapter.toJson(writer, value.registerTime)
    writer.name("userOrganization")
    nullableOrganizationAdapter.toJson(writer, value.userOrganization)
    writer.endObject()
  }

  /**
   * Names the adapter by its target type; 44 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserSearchListItem").append(')') }
}

/*
 * Converts JSON objects to ACLUser and back with Moshi. fromJson matches each key by its index in
 * options and reads the value through either the shared nullable string adapter or the
 * list-of-roles adapter. It clears one mask bit for every key seen. After the object ends, the
 * mask decides between the direct constructor and a reflected defaults constructor cached in
 * constructorRef. toJson writes the six keys in the same order as options.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON адаптер, для [ACLUser].
 */
@Suppress("unused")
class ACLUserJsonAdapter(moshi: Moshi) : JsonAdapter<ACLUser>() {

    /**
     * Caches the defaults constructor after its first reflective lookup. Volatile makes the stored
     * value visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ACLUser>? = null

    /**
     * The index order here must match the when branches in fromJson and the bit positions in the
     * mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("firstName", "lastName", "email", "uid", "phone", "roles")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * Parses each element with the adapter Moshi resolves for ACLRolesItem.
     */
    private val nullableListOfACLRolesItemAdapter: JsonAdapter<List<ACLRolesItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ACLRolesItem::class.java),
            emptySet(),
            "roles"
        )

    override fun fromJson(reader: JsonReader): ACLUser {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var uid: String? = null
        var phone: String? = null
        var roles: List<ACLRolesItem>? = null
        // All 32 bits start set. Bits 0 to 5 map to firstName, lastName, email, uid, phone and
        // roles.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    roles = nullableListOfACLRolesItemAdapter.fromJson(reader)
                    // A key given as JSON null still counts as present: its bit is cleared and
                    // null is passed to the constructor.
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the response
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // 0xffffffc0 has bits 0 to 5 clear, meaning all six keys appeared. If email was missing,
        // the mask would be 0xffffffc4 and the else branch would run.
        return if (mask0 == 0xffffffc0.toInt()) {
            ACLUser(
                firstName = firstName,
                lastName = lastName,
                email = email,
                uid = uid,
                phone = phone,
                roles = roles
            )
        } else {
            // These parameter types mirror the Kotlin defaults constructor: the six properties,
            // then the int mask and a marker argument.
            val localConstructor: Constructor<ACLUser> =
                this.constructorRef ?: ACLUser::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For each set mask bit, the constructor ignores the passed value and uses the
            // declared default, which is null for every property here.
            localConstructor.newInstance(
                firstName,
                lastName,
                email,
                uid,
                phone,
                roles,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ACLUser?) {
        if (value == null) {
            // Null values are rejected here; callers that need them must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value.uid)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("roles")
        nullableListOfACLRolesItemAdapter.toJson(writer, value.roles)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ACLUser").append(')')
    }
}

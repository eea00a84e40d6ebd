/*
 * Converts LoyaltyHistoryItemBonus to and from a JSON object with four keys, handing each value to
 * an adapter obtained from the shared Moshi instance. fromJson records the keys it saw in a bit
 * mask. If all four appeared, it calls the primary constructor. Otherwise it looks up and caches
 * the Kotlin defaults constructor, and the mask picks which parameters fall back to their declared
 * defaults. toJson writes the four keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyHistoryItemBonusJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyHistoryItemBonus>() {
    /**
     * The index of each name here is the number selectName returns below, so reordering the names
     * requires renumbering the when branches and the mask bits.
     */
    private val options = JsonReader.Options.of("amount", "operation", "active", "message")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "amount")
    private val nullableOperationAdapter =
        moshi.adapter<LoyaltyHistoryItemBonus.Operation>(LoyaltyHistoryItemBonus.Operation::class.java, emptySet(),
            "operation")
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "active")
    private val nullableLoyaltyHistoryItemBonusMessageAdapter =
        moshi.adapter<LoyaltyHistoryItemBonusMessage>(LoyaltyHistoryItemBonusMessage::class.java, emptySet(),
            "message")

    @Volatile
    private var constructorRef: Constructor<LoyaltyHistoryItemBonus>? = null

    override fun fromJson(reader: JsonReader): LoyaltyHistoryItemBonus {
        // Starts with all bits set; each key found clears its bit (amount 1, operation 2, active
        // 4, message 8), so a bit still set means that key never arrived.
        var mask0 = -1
        var amount: String? = null
        var operation: LoyaltyHistoryItemBonus.Operation? = null
        var active: Boolean? = null
        var message: LoyaltyHistoryItemBonusMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key selectName leaves the name unread, so both the name and
                    // its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = nullableStringAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is JSON null, so an
                    // explicit null is passed as null rather than replaced by a default; a
                    // repeated key overwrites the earlier value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    operation = nullableOperationAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    message = nullableLoyaltyHistoryItemBonusMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning every key was present. Example:
        // {"amount":"5"} leaves mask0 at -2, so the branch below runs and operation, active and
        // message take their defaults (null).
        if (mask0 == -16) {
            return LoyaltyHistoryItemBonus(amount, operation, active, message)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // The defaults constructor takes the declared parameters plus an int mask and a
                // DefaultConstructorMarker; these types must match the data class parameters
                // exactly or getDeclaredConstructor throws NoSuchMethodException.
                constructor = LoyaltyHistoryItemBonus::class.java.getDeclaredConstructor(
                    String::class.java,
                    LoyaltyHistoryItemBonus.Operation::class.java,
                    Boolean::class.javaObjectType,
                    LoyaltyHistoryItemBonusMessage::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }

            // Arguments follow the declared order, then the mask; the trailing null fills the
            // marker parameter.
            val instance = constructor!!.newInstance(
                amount,
                operation,
                active,
                message,
                mask0,
                null
            )

            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyHistoryItemBonus?) {
        // Null is rejected instead of written; callers wanting JSON null must wrap the adapter
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Every key is named even for null fields; whether a null value reaches the output depends
        // on the writer's serializeNulls setting.
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value.amount)
        writer.name("operation")
        nullableOperationAdapter.toJson(writer, value.operation)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value.active)
        writer.name("message")
        nullableLoyaltyHistoryItemBonusMessageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyHistoryItemBonus)"
}

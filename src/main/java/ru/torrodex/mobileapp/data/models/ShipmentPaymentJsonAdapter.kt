/*
 * Converts ShipmentPayment objects to and from JSON with Moshi. fromJson reads the three keys into
 * locals and clears one mask bit for each key it meets. It then calls the plain constructor when
 * all three were present, or a cached defaults constructor otherwise. toJson writes all three
 * properties in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ShipmentPaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShipmentPayment>() {
    /**
     * Key order must match the branch numbers and mask bits in fromJson; unknown keys select -1
     * and are skipped along with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("atolCloseBill",
            "atolRefundPrepaymentBill", "atolRefundPaymentBills")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "atolCloseBill")

    /**
     * Typed as List<String?>? so both the list and its elements may be null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "atolRefundPaymentBills")

    /**
     * Holds the defaults constructor once it has been looked up, so reflection runs only on the
     * first partial body.
     */
    @Volatile
    private var constructorRef: Constructor<ShipmentPayment>? = null

    override fun fromJson(reader: JsonReader): ShipmentPayment {
        var atolCloseBill: String? = null
        var atolRefundPrepaymentBill: String? = null
        var atolRefundPaymentBills: List<String?>? = null
        // A set bit marks a parameter that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->  {
                    atolCloseBill = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 ->  {
                    atolRefundPrepaymentBill = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 ->  {
                    atolRefundPaymentBills = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is the inverse of 7: bits 0 to 2 are all cleared, meaning every key was present.
        // Example: a body holding only atolCloseBill leaves mask0 at -2, so the else branch runs
        // and the two missing properties take their null defaults.
        return if (mask0 == -8) {
            ShipmentPayment(
                atolCloseBill = atolCloseBill,
                atolRefundPrepaymentBill = atolRefundPrepaymentBill,
                atolRefundPaymentBills = atolRefundPaymentBills
            )
        } else {
            // The parameter types list the three properties in constructor order, then the Int
            // mask and the marker type.
            val localConstructor: Constructor<ShipmentPayment> = this.constructorRef ?:
                    ShipmentPayment::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(atolCloseBill, atolRefundPrepaymentBill,
                    atolRefundPaymentBills, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShipmentPayment?) {
        if (value == null) {
            // Null values are rejected; wrap this adapter with nullSafe() to accept them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("atolCloseBill")
        nullableStringAdapter.toJson(writer, value.atolCloseBill)
        writer.name("atolRefundPrepaymentBill")
        nullableStringAdapter.toJson(writer, value.atolRefundPrepaymentBill)
        writer.name("atolRefundPaymentBills")
        nullableListOfStringAdapter.toJson(writer, value.atolRefundPaymentBills)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(44) {
        append("GeneratedJsonAdapter(").append("ShipmentPayment").append(')') }
}

/*
 * Converts OrganizationParams to and from JSON objects with Moshi. Reading walks the object once
 * and keeps each known key in a local variable. A bit mask records which of the six nullable
 * fields, kpp through korSchet, appeared. The five required fields fail when they are null or
 * absent. If all six nullable fields appeared, the constructor is called directly; otherwise a
 * constructor that takes the mask is found by reflection and cached in a volatile field for later
 * reads. Writing emits all eleven keys in a fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class OrganizationParamsJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationParams>() {
    /**
     * Each name's position here is the index selectName returns in fromJson, so reordering or
     * inserting names shifts both the when branches and the mask bits: kpp at index 5 maps to bit
     * 0x20, korSchet at index 10 to bit 0x400.
     */
    private val options = JsonReader.Options.of("type", "organizationName", "inn", "bik",
        "rasSchet", "kpp", "ogrn", "urAddress", "address", "bankName", "korSchet")
    private val typeAdapter = moshi.adapter<OrganizationParams.Type>(OrganizationParams.Type::class.java, emptySet(),
        "type")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "organizationName")
    /**
     * Shared by the six optional fields; unlike stringAdapter its result may be null, and nothing
     * here rejects a JSON null for them.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "kpp")
    /**
     * Holds the mask-taking constructor after the first lookup; being volatile, a stored reference
     * is seen by other threads, and two racing threads at worst both perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OrganizationParams>? = null
    override fun toString(): String = "GeneratedJsonAdapter(OrganizationParams)"
    override fun fromJson(reader: JsonReader): OrganizationParams {
        var type: OrganizationParams.Type? = null
        var organizationName: String? = null
        var inn: String? = null
        var bik: String? = null
        var rasSchet: String? = null
        var kpp: String? = null
        var ogrn: String? = null
        var urAddress: String? = null
        var address: String? = null
        var bankName: String? = null
        var korSchet: String? = null
        // Starts with every bit set; reading an optional field clears its bit, so any bit still
        // set at the end marks a key that was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field fails here at once via unexpectedNull,
                    // while a key that never appears is reported later by missingProperty.
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                }
                1 -> organizationName = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("organizationName", "organizationName", reader)
                2 -> inn = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("inn", "inn", reader)
                3 -> bik = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bik", "bik",
                    reader)
                4 -> rasSchet = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rasSchet",
                    "rasSchet", reader)
                5 -> {
                    kpp = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on instead of the constructor's default.
                    mask0 = mask0 and 0x0000_0020.inv()
                }
                6 -> {
                    ogrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }
                7 -> {
                    urAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }
                8 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0100.inv()
                }
                9 -> {
                    bankName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }
                10 -> {
                    korSchet = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names outside options make selectName return -1; the name and its whole
                    // value are discarded, so extra fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The expected value has only bits 5 to 10 clear. For example, JSON with only kpp among
        // the optional keys leaves mask0 as all bits except 0x20, which differs, so the reflective
        // branch runs and the other five optional parameters take their defaults.
        if (mask0 == 0x0000_07e0.inv().toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OrganizationParams(
                type = type ?: throw missingProperty("type", "type", reader),
                organizationName = organizationName ?: throw missingProperty("organizationName",
                    "organizationName", reader),
                inn = inn ?: throw missingProperty("inn", "inn", reader),
                bik = bik ?: throw missingProperty("bik", "bik", reader),
                rasSchet = rasSchet ?: throw missingProperty("rasSchet", "rasSchet", reader),
                kpp = kpp,
                ogrn = ogrn,
                urAddress = urAddress,
                address = address,
                bankName = bankName,
                korSchet = korSchet
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OrganizationParams> =
                this.constructorRef ?:
            OrganizationParams::class.java.getDeclaredConstructor(
                OrganizationParams.Type::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0 to tell the constructor
            // which parameters to default, then null for the marker parameter; required fields are
            // null-checked here too, so an absent one throws before the constructor runs.
            return localConstructor.newInstance(
                type ?: throw missingProperty("type", "type", reader),
                organizationName ?: throw missingProperty("organizationName", "organizationName",
                    reader),
                inn ?: throw missingProperty("inn", "inn", reader),
                bik ?: throw missingProperty("bik", "bik", reader),
                rasSchet ?: throw missingProperty("rasSchet", "rasSchet", reader),
                kpp,
                ogrn,
                urAddress,
                address,
                bankName,
                korSchet,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrganizationParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options; whether keys with null optional values
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("organizationName")
        stringAdapter.toJson(writer, value.organizationName)
        writer.name("inn")
        stringAdapter.toJson(writer, value.inn)
        writer.name("bik")
        stringAdapter.toJson(writer, value.bik)
        writer.name("rasSchet")
        stringAdapter.toJson(writer, value.rasSchet)
        writer.name("kpp")
        nullableStringAdapter.toJson(writer, value.kpp)
        writer.name("ogrn")
        nullableStringAdapter.toJson(writer, value.ogrn)
        writer.name("urAddress")
        nullableStringAdapter.toJson(writer, value.urAddress)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("bankName")
        nullableStringAdapter.toJson(writer, value.bankName)
        writer.name("korSchet")
        nullableStringAdapter.toJson(writer, value.korSchet)
        writer.endObject()
    }
}

/*
 * Converts Organization to and from JSON, with type, organizationName, inn, bik and rasSchet as
 * required non-null values and the other eight keys as optional nullable ones. fromJson reads keys
 * in any order and skips unknown ones. It fails on a null required value as soon as that value is
 * read, and on a missing one after the object ends. Optional keys clear bits 5 to 12 of a mask
 * that decides between the direct constructor and a cached reflective default-argument
 * constructor. toJson writes all thirteen keys in the order of the options list.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class OrganizationJsonAdapter(moshi: Moshi,) : JsonAdapter<Organization>() {
    
    /**
     * Positions 0–12 are the branch numbers returned by selectName, and positions 5–12 also match
     * the mask bits cleared below, so reordering means updating both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "organizationName", "inn", "bik", "rasSchet", "id", "segment", "kpp", "ogrn", "urAddress", "address", "bankName", "korSchet",)
    private val typeAdapter: JsonAdapter<Organization.Type> = moshi.adapter(Organization.Type::class.java, emptySet(), "type")
    /**
     * One non-null String adapter is shared by organizationName, inn, bik and rasSchet, and one
     * nullable String adapter by all optional string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "organizationName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableOrganizationSegmentAdapter: JsonAdapter<OrganizationSegment?> =
        moshi.adapter(OrganizationSegment::class.java, emptySet(), "segment")
    
    /**
     * Looked up lazily the first time an object lacks an optional key, then reused; concurrent
     * first calls may each do the lookup, which only repeats the same reflective work.
     */
    @Volatile
    private var constructorRef: Constructor<Organization>? = null
    
    override fun fromJson(reader: JsonReader): Organization {
        
        reader.beginObject()
        // Required fields have no bit here, because their absence is caught by null checks after
        // the loop, so only bits 5–12 ever change.
        var _mask = -1
        var type: Organization.Type? = null
        var organizationName: String? = null
        var inn: String? = null
        var bik: String? = null
        var rasSchet: String? = null
        var id: String? = null
        var segment: OrganizationSegment? = null
        var kpp: String? = null
        var ogrn: String? = null
        var urAddress: String? = null
        var address: String? = null
        var bankName: String? = null
        var korSchet: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws right away instead of being treated as a
                // missing key.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                
                1 -> organizationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organizationName", "organizationName", reader)
                
                2 -> inn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inn", "inn", reader)
                
                3 -> bik = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bik", "bik", reader)
                
                4 -> rasSchet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rasSchet", "rasSchet", reader)
                
                // Each optional branch clears the bit equal to 2 to the power of its option index,
                // so id clears 32 and korSchet clears 4096.
                5 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 32.inv()
                }
                
                6 -> {
                    segment = nullableOrganizationSegmentAdapter.fromJson(reader)
                    _mask = _mask and 64.inv()
                }
                
                7 -> {
                    kpp = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 128.inv()
                }
                
                8 -> {
                    ogrn = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 256.inv()
                }
                
                9 -> {
                    urAddress = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 512.inv()
                }
                
                10 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 1024.inv()
                }
                
                11 -> {
                    bankName = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 2048.inv()
                }
                
                12 -> {
                    korSchet = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 4096.inv()
                }
                
                -1 -> {
                    // An unknown key's name and value are consumed together so the reader stays
                    // positioned at the next key; a repeated known key simply overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        // -8161 is -1 with 32+64+...+4096 = 8160 cleared, meaning all eight optional keys
        // appeared, even with null values. If, say, only kpp is absent, bit 128 stays set and the
        // mask is -8033; the else branch passes that mask, so the constructor substitutes kpp's
        // default.
        return if (_mask == -8161) {
            @Suppress("UNCHECKED_CAST") Organization(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                organizationName = organizationName ?: throw Util.missingProperty("organizationName", "organizationName", reader),
                inn = inn ?: throw Util.missingProperty("inn", "inn", reader),
                bik = bik ?: throw Util.missingProperty("bik", "bik", reader),
                rasSchet = rasSchet ?: throw Util.missingProperty("rasSchet", "rasSchet", reader),
                id = id,
                segment = segment,
                kpp = kpp,
                ogrn = ogrn,
                urAddress = urAddress,
                address = address,
                bankName = bankName,
                korSchet = korSchet,
            )
        } else {
            // The parameter list mirrors the primary constructor plus the mask Int and the marker
            // that Kotlin adds to its default-argument constructor, so it must change whenever
            // Organization's properties change.
            val localConstructor: Constructor<Organization> = this.constructorRef ?: Organization::class.java.getDeclaredConstructor(
                Organization.Type::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                OrganizationSegment::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Required values are null-checked here too because the mask says nothing about them,
            // and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                organizationName ?: throw Util.missingProperty("organizationName", "organizationName", reader),
                inn ?: throw Util.missingProperty("inn", "inn", reader),
                bik ?: throw Util.missingProperty("bik", "bik", reader),
                rasSchet ?: throw Util.missingProperty("rasSchet", "rasSchet", reader),
                id,
                segment,
                kpp,
                ogrn,
                urAddress,
                address,
                bankName,
                korSchet,
                _mask,
                null,
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: Organization?) {
        // A null object is rejected instead of written; nullSafe() wraps the adapter to handle
        // null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("organizationName")
        stringAdapter.toJson(writer, value_.organizationName)
        writer.name("inn")
        stringAdapter.toJson(writer, value_.inn)
        writer.name("bik")
        stringAdapter.toJson(writer, value_.bik)
        writer.name("rasSchet")
        stringAdapter.toJson(writer, value_.rasSchet)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("segment")
        nullableOrganizationSegmentAdapter.toJson(writer, value_.segment)
        writer.name("kpp")
        nullableStringAdapter.toJson(writer, value_.kpp)
        writer.name("ogrn")
        nullableStringAdapter.toJson(writer, value_.ogrn)
        writer.name("urAddress")
        nullableStringAdapter.toJson(writer, value_.urAddress)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("bankName")
        nullableStringAdapter.toJson(writer, value_.bankName)
        writer.name("korSchet")
        nullableStringAdapter.toJson(writer, value_.korSchet)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(Organization)"
}

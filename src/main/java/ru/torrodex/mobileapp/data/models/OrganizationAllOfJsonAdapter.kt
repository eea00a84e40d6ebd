/*
 * Converts OrganizationAllOf to and from a JSON object with two optional keys, "id" and "segment",
 * each read and written through its own nullable adapter taken from the Moshi instance at
 * construction. fromJson records in a bit mask which keys appeared, then picks either the plain
 * constructor or a reflected default-argument constructor that it caches in constructorRef. toJson
 * writes both keys in fixed order.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class OrganizationAllOfJsonAdapter(moshi: Moshi,) : JsonAdapter<OrganizationAllOf>() {
    /**
     * The index of each name here is the branch number that selectName returns below, so this
     * order must match the when cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "segment",)
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableOrganizationSegmentAdapter: JsonAdapter<OrganizationSegment?> =
        moshi.adapter(OrganizationSegment::class.java, emptySet(), "segment")
    
    @Volatile
    private var constructorRef: Constructor<OrganizationAllOf>? = null
    
    override fun fromJson(reader: JsonReader): OrganizationAllOf {
        
        reader.beginObject()
        // Starts with every bit set, and each key found clears its bit (bit 0 for id, bit 1 for
        // segment), so a bit still set means that key was absent.
        var _mask = -1
        var id: String? = null
        var segment: OrganizationSegment? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 1.inv()
                }
                
                1 -> {
                    segment = nullableOrganizationSegmentAdapter.fromJson(reader)
                    _mask = _mask and 2.inv()
                }
                
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were seen; otherwise the mask goes to
        // Kotlin's default-argument constructor, where each set bit selects that parameter's
        // default.
        return if (_mask == -4) {
            OrganizationAllOf(
                id = id,
                segment = segment,
            )
        } else {
            val localConstructor: Constructor<OrganizationAllOf> = this.constructorRef ?: OrganizationAllOf::class.java.getDeclaredConstructor(
                String::class.java,
                OrganizationSegment::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                segment,
                _mask,
                null,
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: OrganizationAllOf?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("segment")
        nullableOrganizationSegmentAdapter.toJson(writer, value_.segment)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(OrganizationAllOf)"
}

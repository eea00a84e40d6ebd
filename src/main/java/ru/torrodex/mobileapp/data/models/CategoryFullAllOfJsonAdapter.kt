package ru.torrodex.mobileapp.data.models

import app.util.check.d0_2
import app.util.check.q_2
import app.util.check.t_2
import app.util.check.z_2
import ya.c_2
import java.lang.reflect.Constructor

internal class CategoryFullAllOfJsonAdapter(moshi: d0_2) : q_2<CategoryFullAllOf>() {
    /**
     * The order of these names sets each case number and mask bit below, so keep all three
     * aligned.
     */
    private val options: t_2.a_2 = t_2.a_2.a("parentId", "depthLevel", "description", "superModelMode")

    private val nullableIntAdapter: q_2<Int?> = moshi.d(Int::class.javaObjectType, emptySet(), "parentId")

    private val nullableStringAdapter: q_2<String?> = moshi.d(String::class.java, emptySet(), "description")

    private val nullableBooleanAdapter: q_2<Boolean?> = moshi.d(Boolean::class.javaObjectType, emptySet(), "superModelMode")

    @Volatile
    private var constructorRef: Constructor<CategoryFullAllOf>? = null

    override fun fromJson(reader: t_2): CategoryFullAllOf? {
        reader.e()
        // A set bit marks a constructor parameter that keeps its default value
        var mask: Int = -1
        var parentId: Int? = null
        var depthLevel: Int? = null
        var description: String? = null
        var superModelMode: Boolean? = null
        while (reader.v()) {
            when (reader.c0(options)) {
                -1 -> {
                    // Keys not in options land here and leave mask unchanged.
                    reader.j0()
                    reader.k0()
                }
                0 -> {
                    parentId = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    depthLevel = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    superModelMode = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.m()
        // 0xFFFFFFF0 means all four keys were read. If only parentId and description are read,
        // mask is 0xFFFFFFFA, and the reflective constructor fills the rest from defaults.
        if (mask == 0xFFFFFFF0.toInt()) {
            return CategoryFullAllOf(parentId = parentId, depthLevel = depthLevel, description = description, superModelMode = superModelMode)
        }
        val localConstructor: Constructor<CategoryFullAllOf>? = constructorRef
        // Nullable fields use boxed types, while the mask is a primitive int. This signature must
        // match the argument order in newInstance.
        val localConstructorFinal: Constructor<CategoryFullAllOf> = localConstructor ?: CategoryFullAllOf::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, c_2.c).also { this.constructorRef = it }
        return localConstructorFinal.newInstance(parentId, depthLevel, description, superModelMode, mask, null)
    }

    override fun toJson(writer: z_2, value_: CategoryFullAllOf?) {
        // A null value throws here instead of writing JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()
        writer.x("parentId")
        nullableIntAdapter.toJson(writer, value_.parentId)
        writer.x("depthLevel")
        nullableIntAdapter.toJson(writer, value_.depthLevel)
        writer.x("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.x("superModelMode")
        nullableBooleanAdapter.toJson(writer, value_.superModelMode)
        writer.p()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CategoryFullAllOf)"
}

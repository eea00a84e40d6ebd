package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor
import app.util.check.d0_2
import app.util.check.h0_2
import app.util.check.q_2
import app.util.check.t_2
import app.util.check.z_2
import wb.u_2
import ya.c_2

class MainMenuItemJsonAdapter(moshi: d0_2) : q_2<MainMenuItem>() {
  private val options: t_2.a_2 = t_2.a_2.a("category", "isSport", "items")

  private val nullableCategoryAdapter: q_2<Category?> = moshi.d(Category::class.java,
      u_2.p, "category")

  private val nullableBooleanAdapter: q_2<Boolean?> = moshi.d(Boolean::class.javaObjectType,
      u_2.p, "isSport")

  private val nullableListOfMainMenuItemAdapter: q_2<List<MainMenuItem>?> =
      moshi.d(h0_2.e(List::class.java, MainMenuItem::class.java), u_2.p,
      "items")

  /**
   * Cached reflective lookup; racing first calls may each store one, and any of them serves.
   */
  @Volatile
  private var constructorRef: Constructor<MainMenuItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MainMenuItem)"

  override fun fromJson(reader: t_2): MainMenuItem? {
    var category: Category? = null
    var isSport: Boolean? = null
    var items: List<MainMenuItem>? = null
    // Bits 0 to 2 stand for category, isSport and items; starting at -1 marks all three as not yet
    // seen.
    var `mask$0`: Int = -1
    reader.e()
    while (reader.v()) {
      when (reader.c0(options)) {
        -1 -> {
          reader.j0()
          reader.k0()
        }
        0 -> {
          category = nullableCategoryAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffe.toInt()
        }
        1 -> {
          isSport = nullableBooleanAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffd.toInt()
        }
        2 -> {
          items = nullableListOfMainMenuItemAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffb.toInt()
        }
      }
    }
    reader.m()
    // Each seen key clears its bit, so all three seen gives -1 and ~7 = 0xfffffff8; only category
    // and items seen gives 0xfffffffa.
    if (`mask$0` == 0xfffffff8.toInt()) {
        // Every field was present, so the primary constructor can be used

        return MainMenuItem(
            category = category,
            isSport = isSport,
            items = items
        )
    } else {
        // A set bit in the mask tells the Kotlin synthetic defaults constructor to use that
        // parameter's default; every default here is null, so the result equals a direct call
        // either way.
        val localConstructor = this.constructorRef ?: MainMenuItem::class.java.getDeclaredConstructor(
            Category::class.java,
            Boolean::class.javaObjectType,
            List::class.java,
            Int::class.javaPrimitiveType,
            c_2.c
        ).apply {
            this@MainMenuItemJsonAdapter.constructorRef = this
        }

        return localConstructor.newInstance(
            category, isSport, items,
            `mask$0`,
            /* DefaultConstructorMarker */ null
       )
    }
  }

  override fun toJson(writer: z_2, value_: MainMenuItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.x("category")
    nullableCategoryAdapter.toJson(writer, value_.category)
    writer.x("isSport")
    nullableBooleanAdapter.toJson(writer, value_.isSport)
    writer.x("items")
    nullableListOfMainMenuItemAdapter.toJson(writer, value_.items)
    writer.p()
  }
}

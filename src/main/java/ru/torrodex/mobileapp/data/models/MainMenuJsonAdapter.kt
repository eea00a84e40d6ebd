package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor
import app.util.check.d0_2
import app.util.check.h0_2
import app.util.check.q_2
import app.util.check.t_2
import app.util.check.z_2
import wb.u_2
import ya.c_2

class MainMenuJsonAdapter(moshi: d0_2) : q_2<MainMenu>() {
  private val options: t_2.a_2 = t_2.a_2.a("items")

  private val nullableListOfMainMenuItemAdapter: q_2<List<MainMenuItem>?> =
      moshi.d(h0_2.e(List::class.java, MainMenuItem::class.java), u_2.p,
      "items")

  /**
   * Filled on first use only; concurrent first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<MainMenu>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MainMenu)"

  override fun fromJson(reader: t_2): MainMenu? {
    var items: List<MainMenuItem>? = null
    // Bit 0 tracks items: it starts set and is cleared once the key is read.
    var `mask$0`: Int = -1
    reader.e()
    while (reader.v()) {
      when (reader.c0(options)) {
        -1 -> {
          reader.j0()
          reader.k0()
        }
        0 -> {
          items = nullableListOfMainMenuItemAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffe.toInt()
        }
      }
    }
    reader.m()
    // 0xfffffffe is -1 with bit 0 cleared, so it means items was present.
    if (`mask$0` == 0xfffffffe.toInt()) {
      // Every field was present, so the primary constructor can be used

        return MainMenu(
            items = items
        )
    } else {
        // When items is absent the mask stays -1, and the defaults constructor fills items from
        // its null default.
        val localConstructor =
            this.constructorRef ?: MainMenu::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, c_2.c)

            .apply {
            this@MainMenuJsonAdapter.constructorRef = this
        }
        return localConstructor.newInstance(
            items,
            `mask$0`,
            /* DefaultConstructorMarker */ null
       )
    }
  }

  override fun toJson(writer: z_2, value_: MainMenu?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.x("items")
    nullableListOfMainMenuItemAdapter.toJson(writer, value_.items)
    writer.p()
  }
}

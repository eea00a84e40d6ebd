package ru.torrodex.mobileapp.data.models

import app.util.check.d0_2
import app.util.check.q_2
import app.util.check.t_2
import app.util.check.z_2
import wb.u_2

/**
 * The model has no default values, so fromJson always calls the primary constructor and needs no
 * mask.
 */
class LoyaltyInfoJsonAdapter(moshi: d0_2) : q_2<LoyaltyInfo>() {
  private val options: t_2.a_2 = t_2.a_2.a("text", "title")

  private val nullableStringAdapter: q_2<String?> = moshi.d(String::class.java,
      u_2.p, "text")

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyInfo)"

  override fun fromJson(reader: t_2): LoyaltyInfo? {
    reader.e()
    // A key absent from the input leaves its property null.
    var text: String? = null
    var title: String? = null
    while (reader.v()) {
      when (reader.c0(options)) {
        -1 -> {
          reader.j0()
          reader.k0()
        }
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.m()
    return LoyaltyInfo(
        text = text,
        title = title
    )
  }

  override fun toJson(writer: z_2, value_: LoyaltyInfo?) {
    // A null model throws instead of producing output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.x("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.x("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.p()
  }
}

package ru.torrodex.mobileapp.data.models

import java.lang.reflect.Constructor
import app.util.check.d0_2
import app.util.check.q_2
import app.util.check.t_2
import app.util.check.z_2
import wb.u_2
import ya.c_2

class MainPageBannerJsonAdapter(moshi: d0_2) : q_2<MainPageBanner>() {
  /**
   * Keep these names in the order of the when branches below: id 0, title 1, image 2, url 3,
   * internalLink 4.
   */
  private val options: t_2.a_2 = t_2.a_2.a("id", "title", "image", "url",
      "internalLink")

  private val nullableIntAdapter: q_2<Int?> = moshi.d(Int::class.javaObjectType,
      u_2.p, "id")

  /**
   * Shared by title and url, since both are nullable strings.
   */
  private val nullableStringAdapter: q_2<String?> = moshi.d(String::class.java,
      u_2.p, "title")

  private val nullableMediaSetAdapter: q_2<MediaSet?> = moshi.d(MediaSet::class.java,
      u_2.p, "image")

  private val nullableBooleanAdapter: q_2<Boolean?> = moshi.d(Boolean::class.javaObjectType,
      u_2.p, "internalLink")

  @Volatile
  private var constructorRef: Constructor<MainPageBanner>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MainPageBanner)"

  override fun fromJson(reader: t_2): MainPageBanner? {
    var id: Int? = null
    var title: String? = null
    var image: MediaSet? = null
    var url: String? = null
    var internalLink: Boolean? = null
    // Bits 0 to 4 follow the branch numbers; -1 means no field seen yet.
    var `mask$0`: Int = -1
    reader.e()
    while (reader.v()) {
      when (reader.c0(options)) {
        -1 -> {
          reader.j0()
          reader.k0()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffd.toInt()
        }
        2 -> {
          image = nullableMediaSetAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffffb.toInt()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xfffffff7.toInt()
        }
        4 -> {
          internalLink = nullableBooleanAdapter.fromJson(reader)
          `mask$0` = `mask$0` and 0xffffffef.toInt()
        }
      }
    }
    reader.m()
    // Five cleared bits give -1 and ~0x1f = 0xffffffe0; with only id and url seen the mask is
    // 0xfffffff6 and this branch is skipped.
    if (`mask$0` == 0xffffffe0.toInt()) {
      // Every field was present, so the primary constructor can be used

      return MainPageBanner(
          id = id,
          title = title,
          image = image,
          url = url,
          internalLink = internalLink
      )
    } else {
        // Parameter types must match the declared property order, then the mask and the marker; a
        // mismatch throws NoSuchMethodException at first use.
        val localConstructor = this.constructorRef ?: MainPageBanner::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java, MediaSet::class.java,
            String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, c_2.c).apply {
            this@MainPageBannerJsonAdapter.constructorRef = this
        }

        return localConstructor.newInstance(
            id, title, image, url, internalLink,
            `mask$0`,
            /* DefaultConstructorMarker */ null
       )
    }
  }

  override fun toJson(writer: z_2, value_: MainPageBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.x("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.x("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.x("image")
    nullableMediaSetAdapter.toJson(writer, value_.image)
    writer.x("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.x("internalLink")
    nullableBooleanAdapter.toJson(writer, value_.internalLink)
    writer.p()
  }
}

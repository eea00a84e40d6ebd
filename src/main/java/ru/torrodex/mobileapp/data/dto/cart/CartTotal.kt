/*
 * Cart totals decoded from JSON and exposed through the Total interface. Weight is rounded when
 * the object is built, and weightFormatted is marked transient.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.Transient
import ru.torrodex.mobileapp.data.dto.Total
import ru.torrodex.mobileapp.data.dto.payments.BonusesInfo
import ru.torrodex.mobileapp.data.dto.products.Price
import ru.torrodex.mobileapp.data.models.CartDiscountData

@JsonClass(generateAdapter = true)
data class CartTotal(
  @Json(name = "price") override val price: Price? = null,
  @Json(name = "quantity") override val quantity: Int? = null,
  @Json(name = "discounts") override val discounts: List<CartDiscountData>? = null,
  @Json(name = "weight") override var weight: Float? = null,
  @Json(name = "measure") override val measure: String? = null,
  @Json(name = "bonuses") val bonuses: BonusesInfo? = null,
  @Transient var weightFormatted: String? = null
) : Total {
  init {
    // Round the weight up to two decimal places.
    weight = weight?.let { BigDecimal(it.toString()).setScale(2, RoundingMode.UP).toFloat() }
  }
}

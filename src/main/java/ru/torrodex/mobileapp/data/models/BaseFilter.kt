/*
 * Holds one filter's name, code and type, plus optional values and min and max range bounds.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseFilter(
  val name: String?,
  val code: String?,
  val type: DisplayFilterParam.Type? = null,
  val value: DisplayFilterValue? = null,
  val values: List<DisplayFilterValue>? = null,
  val min: DisplayFilterRangeGroupParam? = null,
  val max: DisplayFilterRangeGroupParam? = null
) {

    /**
     * A missing bound or displayed value counts as 0f, so the result is true when both bounds are
     * absent, and also when min and max display the same number, such as 100.
     */
    fun getNoRangeInPrice(): Boolean = (min?.displayed?.toFloat() ?: 0f) == (max?.displayed?.toFloat() ?: 0f)
}

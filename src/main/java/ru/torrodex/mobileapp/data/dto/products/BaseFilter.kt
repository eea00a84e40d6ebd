/*
 * Holds one filter: name, code and optional type, values and min/max range.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.models.DisplayFilterRangeGroupParam
import ru.torrodex.mobileapp.data.models.DisplayFilterValue

@JsonClass(generateAdapter = true)
data class BaseFilter(
    val name: String,
    val code: String,
    val type: DisplayFilterParam.Type? = null,
    val value: DisplayFilterValue? = null,
    val values: List<DisplayFilterValue>? = null,
    val min: DisplayFilterRangeGroupParam? = null,
    val max: DisplayFilterRangeGroupParam? = null
) {
    /**
     * True when the min and max displayed values are equal as floats; a missing side counts as 0f,
     * so both null gives true.
     */
    val noRangeInPrice get() = (min?.displayed?.toFloat() ?: 0f) == (max?.displayed?.toFloat() ?: 0f)
}

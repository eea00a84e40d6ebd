/*
 * Describes a catalog filter: Type selects its kind, Value entries carry options with mutable
 * selection, and optional min and max Range bounds.
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class Filter(
        val name: String,
        val code: String,
        val type: Type,
        var values: List<Value> = listOf(),
        val min: Range? = null,
        val max: Range? = null,
) {
    enum class Type {
        List,
        SearchList,
        Color,
        Range,
        Checkbox,
    }

    /**
     * Compares displayed min and max as Floats, treating null as 0; for example, min 500 and max
     * 500, or both null, give true.
     */
    val noRangeInPrice: Boolean
            get() = (this.min?.displayed?.toFloat() ?: 0f) == (this.max?.displayed?.toFloat() ?: 0f)

    data class Value(
            val name: String,
            val value: String,
            val color: String = "",
            var selected: Boolean = false,
            val disabled: Boolean = false,
            val count: Int = 0
    )

    data class Range(
            val total: Long?,
            val selected: Long?,
            val displayed: Long?,
    )
}

package ru.torrodex.mobileapp.data.models

/**
 * Вариант сортировки.
 *
 * @property title отображаемое название.
 * @property code код сортировки.
 * @property sort числовое значение сортировки.
 */
data class Sort(
    val title: String,
    val code: String,
    val sort: Int
)

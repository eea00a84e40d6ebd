package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json

/**
 * Бренд
 * @param id Код бренда

 * @param name Наименование бренда

 */
data class Brand (
    /* Код бренда */
    @Json(name = "id")
    val id: String? = null,

    /* Наименование бренда */
    @Json(name = "name")
    val name: String? = null
)

/*
 * Turns product list DTOs into domain ProductCard values field by field, handing each nested DTO
 * price to the private converter below.
 */
package app.util.check

import ru.torrodex.mobileapp.data.dto.products.Price
import ru.torrodex.mobileapp.data.dto.products.ProductListItem
import ru.torrodex.mobileapp.domain.models.product.ProductCard

/**
 * Product list rows as domain product cards. Absent values take empty or zero defaults; the image
 * is the media address, else its pixl id.
 */
fun List<ProductListItem>.toDomainProductList(): List<ProductCard> = map { item ->
    ProductCard(
        id = item.id ?: "",
        name = item.name ?: "",
        price = item.price?.toDomainPrice() ?: ru.torrodex.mobileapp.domain.models.Price(),
        rating = item.reviewRate ?: 0f,
        reviews = item.reviewCount ?: 0,
        image = item.media?.media ?: item.media?.pixlId ?: "",
        badge = item.badge?.title ?: "",
        badgeColor = item.badge?.color ?: "",
        isAvailable = item.available ?: false
    )
}

/**
 * Each absent field defaults on its own: priceValue 1990 with no oldPriceValue gives price 1990,
 * oldPrice 0, discountPercent 0 and isRanged false.
 */
private fun Price.toDomainPrice() = ru.torrodex.mobileapp.domain.models.Price(
    isRanged = isMultiplePrices ?: false,
    price = priceValue ?: 0F,
    oldPrice = oldPriceValue ?: 0F,
    discountPercent = discountPercentValue ?: 0,
    currency = currency ?: ""
)

package app.mapper

import ru.torrodex.mobileapp.data.models.Price
import ru.torrodex.mobileapp.data.models.ProductListItem
import ru.torrodex.mobileapp.domain.models.product.ProductCard
import status.DataEventStatus

/** The server's price as the domain price (DataEventStatus.toDomainPrice). */
fun Price.toPrice(): ru.torrodex.mobileapp.domain.models.Price = DataEventStatus.toDomainPrice(this)

/**
 * Listing rows as domain product cards. Absent values take empty or zero defaults; the image is
 * the media address, else its pixl id.
 */
fun List<ProductListItem>.toProductList(): List<ProductCard> = map { item ->
    ProductCard(
        id = item.id.orEmpty(),
        name = item.name.orEmpty(),
        price = item.price?.toPrice() ?: ru.torrodex.mobileapp.domain.models.Price(),
        rating = item.reviewRate ?: 0f,
        reviews = item.reviewCount ?: 0,
        image = item.media?.media ?: item.media?.pixl.orEmpty(),
        badge = item.badge?.title.orEmpty(),
        badgeColor = item.badge?.color.orEmpty(),
        isAvailable = item.available ?: false
    )
}

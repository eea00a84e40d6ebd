/*
 * Holds a product collection parsed by Moshi: items, total, title and comma-separated gift price
 * thresholds. Items are sorted by price on demand, and each threshold is mapped to a position in
 * that sorted list.
 */
package ru.torrodex.mobileapp.data.dto.products.collections

import com.squareup.moshi.Json
import app.ui.common.Emptiable
import ru.torrodex.mobileapp.data.dto.products.ProductListItem

data class CollectionData(
    @Json(name = "items") val items: List<ProductListItem>? = null,
    @Json(name = "total") val total: Long? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "giftRanges") val giftRanges: String? = null
) : Emptiable {

    override fun isEmpty(): Boolean {
        return items.isNullOrEmpty()
    }

    fun sortByPrice() = items?.sortedBy { it.price }

    // Maps each gift range threshold to the index of the last price-sorted item whose price does not exceed it.
    fun getPositionForGiftRanges(): Map<Int, Int> {
        val list = sortByPrice()
        // Each comma-separated entry must parse as an Int, since toInt throws otherwise.
        val giftList = giftRanges?.split(',')?.map { it.toInt() }?.sorted()
        val giftRangesMap: MutableMap<Int, Int> = mutableMapOf()
        if (giftList != null && list != null) {
            for (i in giftList) {
                for (j in list.indices) {
                    // Later matches overwrite earlier ones, so the last qualifying index wins:
                    // prices 50,120,300,700 with thresholds 100,500 give {100=0, 500=2}.
                    if (list[j].price!!.priceValue!! <= i) {
                        giftRangesMap[i] = j
                    }
                }
            }
        }
        return giftRangesMap
    }
}

package geo

import app.geo.ui.ShopListAdapter
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment

/**
 * No stores in the region: the map is left without markers and the list without rows.
 */
class ShopsMapEmptyBlock(private val fragment: ShopsMapFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.allStores = emptyList()
        fragment.loadedStores = emptyList()
        fragment.items.clear()
        fragment.clusterManager?.clearItems()
        fragment.clusterManager?.cluster()
        fragment.binding.shopListRw.adapter = ShopListAdapter(emptyList(), fragment.requireContext(), fragment)
    }
}

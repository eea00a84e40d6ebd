/*
 * Writes straight into the fragment's fields: allStores keeps every store, loadedStores only the
 * visible ones, and items holds the markers that the cluster manager is refilled from. The list
 * adapter is replaced outright on each load.
 */
package geo

import app.fragments.ClusterMapFragment
import app.geo.ui.ShopListAdapter
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.stores.StoreList
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment

/**
 * Puts a loaded store list on the shops map: keeps the stores and their filter metadata, hides
 * the stores that lack a selected service, puts a marker on the map for each store shown and
 * fills the store list.
 */
class ShopsMapValueHandler(private val fragment: ShopsMapFragment) : suspend (StoreList) -> Unit {
    override suspend fun invoke(storeList: StoreList) {
        val filters = fragment.selectedFilters.orEmpty()
        // With service filters [1, 3], a store offering [1, 2, 3] stays and one offering [1, 2] is
        // hidden; with no filters nothing is hidden.
        storeList.items.forEach { store ->
            store.filteredHide = filters.isNotEmpty() &&
                !store.serviceCategory.map { it.id }.containsAll(filters)
        }
        val shown = storeList.items.filter { !it.filteredHide }
        fragment.allStores = storeList.items
        fragment.loadedStores = shown
        fragment.storeListMeta = storeList.meta

        // Cleared first so that markers from the previous load don't stay alongside the new ones.
        fragment.items.clear()
        shown.forEach { store ->
            // A store without coordinates can't be placed on the map; it stays in the list.
            val lat = store.coordinates.lat.toDoubleOrNull() ?: return@forEach
            val lon = store.coordinates.lon.toDoubleOrNull() ?: return@forEach
            fragment.items.add(
                ClusterMapFragment.MarkerItem(
                    lat, lon, store.name, store.address, store.id,
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_shop_bitmap)
                )
            )
        }
        // Without a cluster manager the markers are only kept in items; the store list below is
        // still filled.
        fragment.clusterManager?.clearItems()
        fragment.clusterManager?.addItems(fragment.items)
        fragment.clusterManager?.cluster()

        fragment.binding.shopListRw.adapter = ShopListAdapter(shown, fragment.requireContext(), fragment)
    }
}

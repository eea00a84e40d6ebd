/*
 * Each call builds a new categories collector bound to the fragment and the kept continuation,
 * casts it to a suspend function of StoreList and passes on the loaded list. Nothing is kept
 * between calls, so every load gets a fresh collector.
 */
package shops

import app.geo.ui.ShopFilterCategoriesCollector
import kotlin.coroutines.Continuation
import ru.torrodex.mobileapp.domain.models.stores.StoreList
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment

/**
 * The stores of the newly chosen city have loaded: the filter screen's own collector lists the
 * services they offer. The continuation is the caller's (null when the hook is built outside a
 * coroutine).
 */
class ShowShopsAction(
    private val fragment: ShopFilterFragment,
    private val continuation: Continuation<Unit>?
) : suspend (StoreList) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(storeList: StoreList) =
        (ShopFilterCategoriesCollector(fragment, continuation) as suspend (StoreList) -> Unit).invoke(storeList)
}

package shops

import app.geo.ui.ServiceCategoryAdapter
import kotlin.coroutines.Continuation
import ru.torrodex.mobileapp.domain.models.stores.StoreList
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment

/**
 * The stores of the newly chosen city have loaded: the filter screen lists the services they
 * offer. The continuation is the caller's (null when the hook is built outside a coroutine).
 */
class ShowShopsAction(
    private val fragment: ShopFilterFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (StoreList) -> Unit {
    override suspend fun invoke(storeList: StoreList) {
        fragment.binding.servicesList.adapter = ServiceCategoryAdapter(storeList.meta.services, fragment)
    }
}

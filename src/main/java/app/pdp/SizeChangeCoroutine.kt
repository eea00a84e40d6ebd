/*
 * Wraps a size re-selection as a suspend function object that reapplies the fragment's current
 * size to the given product.
 */
package app.pdp

import kotlinx.coroutines.CoroutineScope
import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment

class SizeChangeCoroutine(
    private val fragment: ProductDetailsFragment,
    private val product: Product
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.setupMap()
            .selectProductSize(fragment.size!!, product)
    }
}

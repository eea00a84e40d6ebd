/*
 * Wraps the pick-point variant update as a suspend function object, so the product details
 * fragment's map setup runs when invoked.
 */
package app.pdp

import kotlinx.coroutines.CoroutineScope
import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment

class PickPointCoroutine(
    private val fragment: ProductDetailsFragment,
    private val product: Product
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the chain runs in the caller's context.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.setupMap()
            .updateProductVariant(product, "pickPoint")
    }
}

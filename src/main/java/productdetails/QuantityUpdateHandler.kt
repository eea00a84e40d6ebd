/*
 * A suspending callback taking a Boolean that works through the product details fragment. It first
 * asks the fragment's viewModel for the mini cart. Then, if a product is shown, it hands the size
 * request's result to updateSizes.
 */
package productdetails

import app.dataevent.DataEventContext
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment

/**
 * Runs once a raised cart quantity of a size was accepted: the mini cart is asked for again and the
 * sizes of the shown product are reloaded, so their in-cart counts are current.
 */
class QuantityUpdateHandler(
    private val fragment: ProductDetailsFragment
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(value: Boolean) {
        fragment.viewModel.getMiniCart()
        // With no product on the screen, only the mini cart request is made.
        fragment.product?.let { product ->
            DataEventContext(fragment, fragment, fragment, fragment.productViewModel.getProductSizes(product)).apply {
                valueHandler = {
                    fragment.updateSizes(it)
                }
            }
        }
    }
}

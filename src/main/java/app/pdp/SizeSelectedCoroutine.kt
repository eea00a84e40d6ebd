/*
 * Reacts to a selected size as a suspend callback: it requests the mini cart, applies the size in
 * a launched coroutine, then builds a handler context that feeds fetched sizes back to the
 * fragment.
 */
package app.pdp

import app.dataevent.DataEventContext
import kotlinx.coroutines.launch
import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment

class SizeSelectedCoroutine(
    private val fragment: ProductDetailsFragment,
    private val selected: DataEventContext<Boolean>,
    private val size: Product.Size
) : suspend (Boolean) -> Unit {
    /**
     * The Boolean value is not read; only the size given at construction is used.
     */
    override suspend operator fun invoke(value: Boolean) {
        fragment.viewModel.getMiniCart()
        // The launched block runs later, so the fragment's product must still be non-null then.
        selected.launch {
            fragment.setupMap()
                .selectProductSize(size, fragment.product!!)
        }

        // With no product, the sizes refresh is skipped.
        fragment.product?.let { product ->

            val sizes = fragment.productViewModel.getProductSizes(product)
            DataEventContext(fragment, fragment, fragment, sizes).apply {
                valueHandler = {
                    fragment.updateSizes(it)
                }
                errorHandler = {
                    it?.message
                }
            }
        }
    }
}

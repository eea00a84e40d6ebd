package app.pdp

import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment

class SizeChangeCoroutine(
    private val fragment: ProductDetailsFragment,
    private val product: Product
) {
    /**
     * fragment.size must be set before this call, or the !! throws.
     */
    suspend operator fun invoke(){
        fragment.setupMap()
            .selectProductSize(fragment.size!!, product)
    }
}

package app.pdp

import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment

class SelfPickupCoroutine(
    private val fragment: ProductDetailsFragment,
    private val product: Product
) {
    /**
     * Re-applies this product to the map under the "selfPickup" variant key.
     */
    suspend operator fun invoke(){
        fragment.setupMap()
            .updateProductVariant(product, "selfPickup")
    }
}

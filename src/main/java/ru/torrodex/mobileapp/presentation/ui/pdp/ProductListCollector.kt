/*
 * Passes each received size list to the fragment and, for a product that is not available,
 * disables the cart button again with a fixed label.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import ru.torrodex.mobileapp.domain.models.product.Product

class ProductListCollector(
    private val fragment: ProductDetailsFragment,
    private val product: Product
) {
    suspend fun collect(items: List<Product.Size>) = with(fragment) {
        this.updateSizes(items)
        // The label qualifier reads the collector's own product, not a product member reached
        // through the with(fragment) receiver.
        if(!this@ProductListCollector.product.available) {
            setDisabledCartButton("Товар недоступен")
        }
    }
}

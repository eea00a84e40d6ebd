/*
 * Collects the popular collection flow into the recommended products LiveData, suspending until
 * that flow completes.
 */
package app.cart

import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

internal suspend fun CartViewModel.fetchRecommendedProducts() {
    popularCollectionSource.fetchPopularCollection()
        .collect(RecommendedProductsCollector(this))
}

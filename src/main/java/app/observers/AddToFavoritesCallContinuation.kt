/*
 * Collects the flow that the add-favorite use case returns for one user and product pair, and
 * stores each emitted value as the view model's favorites list, so the last emission wins.
 */
package app.observers

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel

class AddToFavoritesCallContinuation(
    private val viewModel: CommonViewModel,
    private val userId: String,
    private val productId: String
) {

    suspend operator fun invoke() {
        val results = viewModel.addFavoriteUseCase.fetchNamesForPair(userId, productId)
        results.collect(FavoritesCollector(viewModel))
    }

    private class FavoritesCollector<T>(
        private val viewModel: CommonViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only the List part of this cast is checked at run time, and the String element type
            // is not.
            @Suppress("UNCHECKED_CAST")
            viewModel.favorites = value as List<String>
        }
    }
}

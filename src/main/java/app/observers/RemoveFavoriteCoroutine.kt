/*
 * Fetches the codes for a product and variant pair and replaces the model's favorites list with
 * each list the flow emits.
 */
package app.observers

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel

suspend fun CommonViewModel.RemoveFavoriteCoroutine(productCode: String, variantCode: String) {
    this.removeFavoriteUseCase.fetchCodesForPair(productCode, variantCode).collect(RemoveFavoriteCollector(this))
}

class RemoveFavoriteCollector(private val model: CommonViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val it = value as List<String>
        // Only the field changes here, so favoritesLiveData observers are not told about the new
        // list.
        model.favorites = it
    }

}

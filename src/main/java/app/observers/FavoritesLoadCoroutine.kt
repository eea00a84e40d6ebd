/*
 * Loads the favorite names for the model's card id and stores each emitted list both in the
 * model's favorites field and in its LiveData.
 */
package app.observers

import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel

suspend fun CommonViewModel.FavoritesLoadCoroutine() {
    // With a null card id the load returns without fetching anything.
    val names = this.cardId ?: return
    this.getFavoriteUseCase.fetchNames(names).collect(FavoritesCollector(this))
}

class FavoritesCollector(private val model: CommonViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val it = value as List<String>
        model.favorites = it
        model.favoritesLiveData.value = it
    }
}

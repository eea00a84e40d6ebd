/*
 * Runs a use-case flow keyed by the view model's card id and turns each Result into a DataEvent on
 * the caller's LiveData scope. After a success, it also starts the view model's favorites load
 * inside a liveData builder that is observed on its own.
 */
package app.observers

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel

class AddUserToFirestoreCallContinuation(
    private val viewModel: CommonViewModel
) {

    suspend fun invoke(liveDataScope: LiveDataScope<DataEvent<Unit>>) {
        // With no card id the method returns at once, so the scope gets no event, not even an
        // error.
        val cardId = viewModel.cardId ?: return
        val results = viewModel.addUserToFavoritesUseCase.deleteItem(cardId)
        results.collect(FirestoreResultCollector(liveDataScope, viewModel))
    }

    private class FirestoreResultCollector(
        private val liveDataScope: LiveDataScope<DataEvent<Unit>>,
        private val viewModel: CommonViewModel
    ) : FlowCollector<Result<Unit>> {
        override suspend fun emit(value: Result<Unit>) {
            if (value.isSuccess) {
                // The payload is getOrNull of a successful Result<Unit>, which is Unit.
                liveDataScope.emit(DataEvent(DataEvent.Status.SUCCESS, value.getOrNull(), null))
                if (viewModel.cardId != null) {
                    // The permanent observer makes the builder block run
                    liveData<Unit> {
                        viewModel.FavoritesLoadCoroutine()
                    }.observeForever { }
                }
            }
            // A Result is either a success or a failure, so each collected value leads to exactly
            // one DataEvent on the scope.
            value.exceptionOrNull()?.let {
                liveDataScope.emit(DataEvent(DataEvent.Status.ERROR, null, it))
            }
        }
    }
}

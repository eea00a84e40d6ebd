/*
 * Reads the current user and keeps a non-empty card number on the model and in preferences. It
 * then starts a follow-up call inside a liveData block that is observed forever, and any failure
 * clears the card id.
 */
package app.observers

import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.mobileapp.domain.models.profile.User
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel

suspend fun CommonViewModel.UserCardIdCoroutine() {
    this.getCurrentUserUseCase.fetchUser().collect(UserCardIdCollector(this))
}

class UserCardIdCollector(private val model: CommonViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val loadingEvent = value as Result<*>
        if (loadingEvent.isSuccess) {
            // A successful null result fails this cast.
            model.cardId = (loadingEvent.getOrNull() as User).customerCardNumber
            if (!model.cardId.isNullOrEmpty()) {
                // the card id is kept in the preferences before the follow-up call starts
                model.prefs.edit().putString("decaCardId", model.cardId).apply()
                liveData { AddUserToFirestoreCallContinuation(model).invoke(this) }.observeForever(NoOpDataEventObserver.instance)
            } else {
                // An empty card number becomes null, so later null checks, such as the one in
                // FavoritesLoadCoroutine, skip it.
                model.cardId = null
            }
        }
        if (loadingEvent.exceptionOrNull() != null) {
            model.cardId = null
        }
    }
}

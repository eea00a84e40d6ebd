/*
 * Emits LOADING and collects the user flow to completion, writing each result into the view
 * model's _user. It then maps the same flow to DataEvents and attaches it to the scope with
 * emitSource.
 */
package app.observers

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import ru.torrodex.dataevent.core.DataEvent
import tracing.toDataEvent
import ru.torrodex.mobileapp.domain.models.profile.User
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

class CurrentUserReturnContinuation(private val viewModel: ProfileViewModel) {

    suspend operator fun invoke(
        liveData: LiveDataScope<DataEvent<User>>
    ) {
        liveData.emit(DataEvent(DataEvent.Status.LOADING, null, null))

        val userInfoFlow = viewModel.getCurrentUserUseCase.fetchUser()

        // Suspends until the flow completes, so emitSource is reached only after this first
        // collection ends.
        userInfoFlow.collect(UserEventCollector(viewModel))

        // asLiveData starts its own, separate collection of the flow once the resulting LiveData
        // becomes active.
        val hotData = userInfoFlow.map {
            it.toDataEvent()
        }.asLiveData()

        liveData.emitSource(hotData)
    }

    private class UserEventCollector(private val viewModel: ProfileViewModel) :
        FlowCollector<Result<User>> {
        override suspend fun emit(value: Result<User>) {
            viewModel._user.value = value.toDataEvent()
        }
    }
}

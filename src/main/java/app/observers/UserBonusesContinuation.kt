/*
 * Fetches the user's loyalty data as a flow of DataEvents and writes each one into the view
 * model's _userLoyalty, so observers see every state the flow emits.
 */
package app.observers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

class UserBonusesContinuation(private val viewModel: ProfileViewModel) {

    suspend operator fun invoke() {
        val userInfoFlow: Flow<DataEvent<UserLoyalty>> = viewModel.getUserBonusesUseCase.fetchUserLoyalty()
        userInfoFlow.collect(UserBonusesCollector(viewModel))
    }

    private class UserBonusesCollector(private val viewModel: ProfileViewModel) :
        FlowCollector<DataEvent<UserLoyalty>> {
        override suspend fun emit(value: DataEvent<UserLoyalty>) {
            // This is a setValue call, so the collecting coroutine must be on the main thread.
            viewModel._userLoyalty.value = value
        }
    }
}

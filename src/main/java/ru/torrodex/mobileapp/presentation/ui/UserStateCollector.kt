/*
 * Writes each collected user fetch result, converted by toDataEvent, into ProfileViewModel's _user
 * LiveData.
 */
package ru.torrodex.mobileapp.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import tracing.toDataEvent
import ru.torrodex.mobileapp.domain.models.profile.User

internal class UserStateCollector<T>(
    private val viewModel: ProfileViewModel
) : FlowCollector<Result<User>> {

    override suspend fun emit(value: Result<User>) {
        // This uses the value setter, so it runs in the viewModelScope coroutine that collects the
        // flow.
        viewModel._user.value = value.toDataEvent()
    }
}

/*
 * Sends the given user parameters to the view model's edit-user use case and copies each event of
 * the returned flow into the supplied LiveData. invoke suspends until that flow completes.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.profile.EditUserParams
import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationViewModel

/**
 * передает параметры пользователя на изменение, результат передается в [result]
 */
class ChangeSettingAction(
    private val viewModel: EndRegistrationViewModel,
    private val params: EditUserParams,
    private val result: MutableLiveData<DataEvent<Boolean>>
) {
    suspend operator fun invoke(){
        viewModel.changeSettingsProfileUseCase.editUser(params).collect(ChangeSettingEventForwarder(result))
    }

    class ChangeSettingEventForwarder(
        private val result: MutableLiveData<DataEvent<Boolean>>,
    ) :
        FlowCollector<DataEvent<Boolean>> {
        /**
         * Each event overwrites the previous value; setting value directly is only allowed on the
         * main thread, so the flow must emit there.
         */
        override suspend fun emit(value: DataEvent<Boolean>) {
            result.value = value
        }
    }
}

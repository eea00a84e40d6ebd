/*
 * Sends a phone number and SMS code through the view model's use case, copies each resulting event
 * into the supplied LiveData, and then sets the view model's resultLiveDataRead flag to false.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneViewModel

/**
 * отправляет телефон и код из sms, результат передается в [result],
 * после завершения во ViewModel выставляется false
 */
class SendCodeFromSmsAction(
    private val viewModel: ChangePhoneViewModel,
    private val phone:String,
    private val code: String,
    private val result: MutableLiveData<DataEvent<Boolean>>
) {
    suspend operator fun invoke(){
        viewModel.sendCodeFromSmsUseCase.updateContact(phone, code).collect(SendCodeEventForwarder(result))
        // Runs only after the flow completes normally; if collection throws or is cancelled, the
        // flag keeps its old value.
        viewModel.resultLiveDataRead.value = false
    }

    class SendCodeEventForwarder(
        private val result: MutableLiveData<DataEvent<Boolean>>,
    ) :
        FlowCollector<DataEvent<Boolean>> {
        override suspend fun emit(value: DataEvent<Boolean>) {
            result.value = value
        }
    }
}

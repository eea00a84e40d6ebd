/*
 * Passes the phone number to the view model's sendSmsUseCase.removeItem and copies each event of
 * the returned flow into the supplied LiveData, suspending until the flow completes.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneViewModel

/**
 * отправляет телефон, результат передается в [result]
 */
class SendSmsAction(
    private val viewModel: ChangePhoneViewModel,
    private val phone:String,
    private val result: MutableLiveData<DataEvent<Boolean>>
) {
    suspend operator fun invoke(){
        viewModel.sendSmsUseCase.removeItem(phone).collect(SendSmsEventForwarder(result))
    }

    class SendSmsEventForwarder(
        private val result: MutableLiveData<DataEvent<Boolean>>,
    ) :
        FlowCollector<DataEvent<Boolean>> {
        /**
         * Writes through value, so this must run on the main thread.
         */
        override suspend fun emit(value: DataEvent<Boolean>) {
            result.value = value
        }
    }
}

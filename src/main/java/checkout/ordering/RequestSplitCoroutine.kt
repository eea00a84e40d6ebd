/*
 * Requests split data from the delivery repository, passing the four string arguments in order,
 * and publishes the converted result on splitLiveData.
 */
package checkout.ordering

import tracing.toDataEvent
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

suspend fun OrderingViewModel.requestSplit(
    splitArg1: String,
    splitArg2: String,
    splitArg3: String,
    splitArg4: String
) {
    splitLiveData.value =
        deliveryRepository.getSplit(splitArg1, splitArg2, splitArg3, splitArg4).toDataEvent()
}

/*
 * A flow collector that sets each emitted value, cast to a DataEvent of Boolean, as the current
 * value of the given LiveData.
 */
package app.profile.settings

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent

class PasswordChangeCollector<T>(private val result: MutableLiveData<DataEvent<Boolean>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        result.value = value as DataEvent<Boolean>
    }
}

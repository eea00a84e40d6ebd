/*
 * Every observer is wrapped so that it receives a value only if it can claim the pending flag.
 * setValue raises that flag, and the first wrapper whose compareAndSet clears it delivers the
 * value. Every other wrapper skips it.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events: each value set is delivered once, to one observer, and is not
 * replayed when an observer subscribes again.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    /** True while a value is waiting to be delivered. */
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // The flag is raised before super.setValue dispatches, so the wrappers it calls find it
        // set.
        pending.set(true)
        super.setValue(value)
    }
}

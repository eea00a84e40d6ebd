/*
 * Hands a LiveData builder the flow returned by fetchSessionToken on the view model's
 * privacyPolicyUseCase, converted to LiveData, so its events become the builder's output.
 */
package app.profile

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.profile.AboutViewModel

class AboutPrivacyPolicyCoroutine(private val viewModel: AboutViewModel) {

    suspend operator fun invoke(collector: LiveDataScope<DataEvent<*>>) {
        collector.emitSource(viewModel.privacyPolicyUseCase.fetchSessionToken().asLiveData())
    }
}

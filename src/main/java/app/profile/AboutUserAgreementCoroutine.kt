/*
 * Hands a LiveData builder the flow returned by fetchRefreshToken on the view model's
 * userAgreementUseCase, converted to LiveData, so its events become the builder's output.
 */
package app.profile

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.profile.AboutViewModel

class AboutUserAgreementCoroutine(private val viewModel: AboutViewModel) {

    suspend operator fun invoke(collector: LiveDataScope<DataEvent<*>>) {
        collector.emitSource(viewModel.userAgreementUseCase.fetchRefreshToken().asLiveData())
    }
}

package ru.torrodex.mobileapp.presentation.ui.profile

import androidx.lifecycle.ViewModel
import app.about.usecase.PrivacyPolicyUseCase
import app.about.usecase.UserAgreementUseCase

/**
 * Holds the two use cases only. This class keeps no state and has no methods of its own.
 */
internal class AboutViewModel(
    val getPrivacyPolicyUseCase: PrivacyPolicyUseCase,
    val getUserAgreementUseCase: UserAgreementUseCase
) : ViewModel()

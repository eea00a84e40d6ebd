/*
 * Carries two constructor-supplied remote dependencies for the About screen and holds no other
 * state.
 */
package ru.torrodex.mobileapp.presentation.ui.profile

import androidx.lifecycle.ViewModel
import app.user.remote.RefreshTokenRemote
import app.user.remote.SessionTokenRemote

class AboutViewModel(
    val privacyPolicyUseCase: SessionTokenRemote,
    val userAgreementUseCase: RefreshTokenRemote
) : ViewModel()

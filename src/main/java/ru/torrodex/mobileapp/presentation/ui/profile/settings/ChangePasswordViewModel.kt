/*
 * Keeps the latest password validation result. resultLiveData is the lazily created
 * validationLiveData itself, exposed read-only, so values set on one reach observers of the other.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.settings.ErrorPasswordProfile
import app.user.remote.CredentialsRemote

class ChangePasswordViewModel(
    val changeSPasswordProfileUseCase: CredentialsRemote
) : ViewModel() {

    val validationLiveData by
        lazy { MutableLiveData<ErrorPasswordProfile>() }
    val resultLiveData: LiveData<ErrorPasswordProfile> by
        lazy { validationLiveData }
}

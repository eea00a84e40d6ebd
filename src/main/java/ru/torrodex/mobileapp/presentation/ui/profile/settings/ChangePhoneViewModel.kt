/*
 * A view model holding two remote dependencies and one lazily created result live data;
 * resultLiveDataRead and liveDataLazy both return that same instance.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.remote.ContactRemote
import app.user.remote.ItemRemote

class ChangePhoneViewModel(val sendSmsUseCase: ItemRemote, val sendCodeFromSmsUseCase: ContactRemote) :
    ViewModel() {

    private val resultLiveData by lazy { MutableLiveData<Any>() }
    val resultLiveDataRead by lazy { resultLiveData }

    /** The screen's name for the result live data. */
    val liveDataLazy get() = resultLiveDataRead
}

/*
 * Holds the screen's state live data, its error live data and the user's initial parameters. It
 * flags which edited fields differ from those initial parameters and checks names against a letter
 * pattern.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.settings.ChangeDataUserFlags
import app.profile.settings.ErrorEndRegProfile
import app.profile.settings.UserParamsState
import app.user.remote.UserEditRemote
import java.util.regex.Pattern

class EndRegistrationViewModel(val changeSettingsProfileUseCase: UserEditRemote) : ViewModel() {
    val defaultProfile = ErrorEndRegProfile("", "", "", "", false, 16)

    val stateLiveData by lazy { MutableLiveData<EndRegistrationState>() }
    val stateLiveDataRead by lazy { stateLiveData }

    fun setState(state: EndRegistrationState) {
        stateLiveData.value = state
    }

    var initialData: UserParamsState? = null

    private val errorLiveData by lazy { MutableLiveData<ErrorEndRegProfile>() }
    val errorLiveDataRead by lazy { errorLiveData }

    // Compares the entered data with the initial data: the phone and the other fields are flagged separately
    fun diffWithOriginal(newData: UserParamsState): ChangeDataUserFlags {
        val flags = ChangeDataUserFlags()
        // While initialData is still null, the safe call yields null, so any non-null entered
        // phone counts as changed; the same holds for the other fields below.
        if (newData.phone != initialData?.phone) {
            flags.changePhone = true
        }
        if (newData.name != initialData?.name ||
            newData.lastName != initialData?.lastName ||
            newData.email != initialData?.email
        ) {
            flags.otherChange = true
        }
        return flags
    }

    /**
     * matches() requires the whole string to fit, so the lazy quantifier still spans all of it. An
     * empty string fails, since at least one character is needed. For example, "Anna-Marie O'Neil"
     * passes and "Anna2" fails. The pattern is compiled anew on each call.
     */
    fun isValidName(s: String): Boolean =
        Pattern.compile("[A-Za-zА-яЁё' -]+?").matcher(s).matches()
}

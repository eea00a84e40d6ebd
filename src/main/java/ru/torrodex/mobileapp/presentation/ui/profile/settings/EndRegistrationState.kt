/*
 * Loading carries a flag, so one state both shows and hides the progress; PhoneChange holds
 * nothing and is a single object, while the others are data classes compared by value.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

/**
 * What the end-of-registration dialog shows next: the phone confirmation, an error message, the
 * saved data (the dialog then moves on) or the progress of a request.
 */
sealed class EndRegistrationState {
    object PhoneChange : EndRegistrationState()
    data class Error(val message: String) : EndRegistrationState()
    data class SetInfo(val name: String, val lastName: String, val email: String, val phone: String) : EndRegistrationState()
    data class Loading(val isLoading: Boolean) : EndRegistrationState()
}

/*
 * Validates the profile edit form one field at a time and tracks how it differs from the loaded
 * profile. validateField writes a message for each field into one shared ErrorSettingsProfile and
 * recomputes showSaveButton from those messages and from the difference with originalProfile. It
 * then posts both the errors and the ChangeFlags from computeChanges. originalProfile should be
 * set before validating or saving, since every comparison is made against it. onSaveClicked sends
 * the non-phone fields through UserEditRemote and publishes each result in saveResult, or raises
 * phoneToConfirm when only the phone changed.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

import androidx.lifecycle.MutableLiveData
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.profile.EditUserParams

import app.profile.settings.ChangeFlags
import app.profile.settings.ErrorSettingsProfile
import app.profile.settings.FieldChange
import app.profile.settings.UserProfileParams

import app.user.remote.UserEditRemote

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

import java.util.regex.Pattern

class SettingsProfileViewModel(val changeSettingsProfileUseCase: UserEditRemote) : ViewModel() {

    /**
     * Baseline the form is compared with. It is null until assigned from outside, and while its
     * email is null or empty validateField leaves showSaveButton unchanged.
     */
    var originalProfile: UserProfileParams? = null

    /**
     * One instance is mutated in place by every validateField call and posted again, so each
     * message stays until its own field is validated again.
     */
    private val errors = ErrorSettingsProfile("", "", "", "", "", false, 32)
    private val errorsMutable: MutableLiveData<ErrorSettingsProfile> by lazy { MutableLiveData() }
    val errorsLiveData: MutableLiveData<ErrorSettingsProfile> by lazy { errorsMutable }

    private val stateMutable: MutableLiveData<ChangeFlags> by lazy { MutableLiveData() }
    val stateLiveData: MutableLiveData<ChangeFlags> by lazy { stateMutable }

    /**
     * Only the field named in badEdit is rechecked. Names with no branch, such as "gender", go
     * straight to the save-button and change-flag updates. In each when the checks run in order
     * and the first failing one sets the message, so an empty value always reports the
     * required-field message.
     */
    fun validateField(badEdit: FieldChange, current: UserProfileParams) {
        when (badEdit.fieldName) {
            "firstName" -> {
                when {
                    badEdit.value.isEmpty() -> errors.nameError = "● Обязательное поле"
                    // Length is checked before letters, so "A" gets the length message, not the
                    // letters one.
                    badEdit.value.length > 40 || badEdit.value.length < 2 -> {
                        errors.nameError = "● Имя должно быть от 2-х до 40 символов"
                    }
                    !isValidName(badEdit.value) -> {
                        errors.nameError = "● Допустимо использовать только буквы"
                    }
                    else -> errors.nameError = ""
                }
            }
            "lastName" -> {
                when {
                    badEdit.value.isEmpty() -> errors.lastNameError = "● Обязательное поле"
                    badEdit.value.length > 50 || badEdit.value.length < 2 -> {
                        errors.lastNameError = "● Фамилия должна быть от 2-х до 50 символов"
                    }
                    !isValidName(badEdit.value) -> {
                        errors.lastNameError = "● Допустимо использовать только буквы"
                    }
                    else -> errors.lastNameError = ""
                }
            }
            "email" -> {
                when {
                    badEdit.value.isEmpty() -> errors.emailError = "● Обязательное поле"
                    !Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}").matcher(badEdit.value).matches() -> {
                        errors.emailError = "● Введите корректный адрес электронной почты"
                    }
                    else -> errors.emailError = ""
                }
            }
            "phone" -> {
                when {
                    badEdit.value.isEmpty() -> errors.phoneError = "● Обязательное поле"
                    // Only digits are counted: "+7 (912) 345-67-89" gives 79123456789, eleven
                    // digits, and passes.
                    badEdit.value.filter { it.isDigit() }.length != 11 -> {
                        errors.phoneError = "● Некорректный формат телефона"
                    }
                    else -> errors.phoneError = ""
                }
            }
            "birthday" -> {
                // An empty birthday is allowed and clears the message.
                if (!badEdit.value.isEmpty()) {
                    val date = badEdit.value
                    val isValidDate = try {
                        // Once parse succeeds and the year is in range, the value has the form
                        // dd.MM.yyyy, so dropping the last 8 characters leaves the two-digit day.
                        val day = date.dropLast(8)
                        val parsed = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                        // Years 1901 through 2075 are accepted; any other year gives the error.
                        if (parsed.year in 1901 until 2076) {
                            // Parsing adjusts days past the end of the month, so the day is checked separately
                            val maxDay = when (parsed.monthValue) {
                                2 -> if (parsed.year % 4 == 0) 29 else 28
                                4, 6, 9, 11 -> 30
                                else -> 31
                            }
                            // Example: "31.04.2000" parses (as 30 April), maxDay is 30, and 31 <=
                            // 30 is false, so the date is rejected.
                            day.toInt() <= maxDay
                        } else {
                            false
                        }
                    } catch (e: DateTimeParseException) {
                        false
                    }
                    errors.dateBError = when {
                        isValidDate -> ""
                        else -> "● Укажите корректную дату"
                    }
                } else {
                    errors.dateBError = ""
                }
            }
        }

        // The button shows only when current differs from originalProfile by equals and all five
        // messages are empty; an unchanged form hides it even when valid.
        if (!originalProfile?.email.isNullOrEmpty()) {
            errors.showSaveButton =
                if (current != originalProfile) {
                    (errors.nameError.isEmpty() &&
                            errors.lastNameError.isEmpty() &&
                            errors.emailError.isEmpty() &&
                            errors.phoneError.isEmpty() &&
                            errors.dateBError.isEmpty())
                } else {
                    false
                }
        }

        errorsMutable.setValue(errors)
        stateMutable.setValue(computeChanges(current))
    }

    /**
     * The result of the last save: loading, then whether the profile was edited.
     */
    val saveResult: MutableLiveData<DataEvent<Boolean>> by lazy { MutableLiveData() }

    /**
     * Saves the form when fields other than the phone differ from originalProfile; a changed phone
     * alone is confirmed by SMS on its own screen, so it is not sent here.
     */
    fun onSaveClicked(current: UserProfileParams, context: Context) {
        val changes = computeChanges(current)
        if (!changes.otherChange) {
            if (changes.changePhone) phoneToConfirm.value = true
            return
        }
        val params = EditUserParams(current.name, current.lastName, current.email, current.gender, current.birthday)
        // Collected in viewModelScope, so the request stops when the ViewModel is cleared. Each
        // emitted event replaces saveResult on the main thread.
        viewModelScope.launch {
            changeSettingsProfileUseCase.editUser(params).collect { saveResult.value = it }
        }
    }

    /**
     * True when only the phone changed and waits for its SMS check; the screen opens the
     * change-phone dialog and resets it (after a save, UiEventObserver 3 opens it).
     */
    val phoneToConfirm: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * A gender button was chosen: the gender goes through the same check as the typed fields.
     */
    fun onGenderChanged(current: UserProfileParams, context: Context, gender: String) {
        // No branch handles "gender", so this only refreshes the save button and change flags for
        // current.
        validateField(FieldChange("gender", gender), current)
    }

    /**
     * Returns fresh flags on each call: changePhone for the phone alone, otherChange for any of
     * the other five fields. With originalProfile null, each field is compared with null, so any
     * non-null value counts as changed.
     */
    fun computeChanges(current: UserProfileParams): ChangeFlags {
        val result = ChangeFlags()
        if (current.phone != originalProfile?.phone) {
            result.changePhone = true
        }
        if (current.name != originalProfile?.name ||
            current.lastName != originalProfile?.lastName ||
            current.email != originalProfile?.email ||
            current.birthday != originalProfile?.birthday ||
            current.gender != originalProfile?.gender
        ) {
            result.otherChange = true
        }
        return result
    }

    /**
     * The whole name must consist of Latin letters, Cyrillic А–я with Ё and ё, apostrophes, spaces
     * or hyphens: "Анна-Мария" passes, "John2" fails.
     */
    private fun isValidName(name: String) = Pattern.compile("[A-Za-z\u0410-\u044f\u0401\u0451' -]+?").matcher(name).matches()
}

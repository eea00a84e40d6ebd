/*
 * Lets the user edit their profile: it fills a form from the activity-scoped profile view model
 * and sends edits, validation and saving through the fragment-scoped settings view model. When the
 * user data arrives, the phone and date fields get their input masks, the fields are filled, and
 * the loaded values are stored as the original profile. Field watchers and radio clicks re-read
 * the whole form through collectParams on each change, and the errors map they produce is shown
 * under the matching fields. A save result is observed together with the changes computed from the
 * current form. A pending phone confirmation opens the phone dialog.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ru.torrodex.mobileapp.databinding.FragmentProfileSettingsBinding
import app.profile.settings.FieldChange
import app.profile.settings.ProfileSettingsBase
import app.cart.UiEventObserver
import observers.EventObserver
import app.profile.settings.UserProfileParams
import com.google.android.material.textfield.TextInputEditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

class ProfileSettingsFragment : ProfileSettingsBase() {

    /**
     * Set in onCreateView, so it can only be read from then on.
     */
    lateinit var binding: FragmentProfileSettingsBinding

    private val profileViewModel: ProfileViewModel by activityViewModels()

    /** The same activity view model for the dispatchers (UiEventObserver), which read it as a Lazy. */
    val profileViewModelLazy = activityViewModels<ProfileViewModel>()

    val settingsViewModel: SettingsProfileViewModel by viewModels()


    /**
     * Builds the form snapshot used for saving, validation, gender changes and the change
     * computation. Any gender other than the man button counts as "F". For the phone, masked text
     * like "+7 (912) 345-67-89" becomes the digits "79123456789", and dropping the first one
     * leaves "9123456789"; an empty field gives "".
     */
    fun collectParams(): UserProfileParams {
        return UserProfileParams(
            binding.editFirstNameTextTl.text.toString(),
            binding.editLastNameTextTl.text.toString(),
            binding.editEmailTextTl.text.toString(),
            if (binding.manRb.isChecked) "M" else "F",
            binding.editDateBTextTl.text.toString(),
            // Digits only, without the leading country code
            binding.editPhoneTextTl.text.toString().filter { it.isDigit() }.drop(1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Returns early when the event carries no user, leaving the form untouched.
        profileViewModel.user.observe(viewLifecycleOwner) { event ->
            val user = event.data ?: return@observe
            // Input masks for the phone and birth date fields
            val phoneMaskListener = MaskedTextChangedListener(
                "+7 ([000]) [000]-[00]-[00]",
                emptyList(),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                true,
                false,
                binding.editPhoneTextTl,
                null,
                null
            )
            // The mask listeners are attached before the setText calls below, so the loaded phone
            // and date are entered through the masks.
            binding.editPhoneTextTl.addTextChangedListener(phoneMaskListener)
            binding.editPhoneTextTl.onFocusChangeListener = phoneMaskListener

            val dateMaskListener = MaskedTextChangedListener(
                "[00].[00].[0000]",
                emptyList(),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                true,
                false,
                binding.editDateBTextTl,
                null,
                null
            )
            binding.editDateBTextTl.addTextChangedListener(dateMaskListener)
            binding.editDateBTextTl.onFocusChangeListener = dateMaskListener

            binding.editFirstNameTextTl.setText(user.name)
            binding.editLastNameTextTl.setText(user.lastName)
            binding.editPhoneTextTl.setText(user.phone)
            binding.editEmailTextTl.setText(user.email)
            // The stored birth date is shown in the same dd.MM.yyyy form the date mask expects.
            binding.editDateBTextTl.setText(formatBirthDate(user.birthDate))
            if (user.gender == "M") {
                binding.manRb.isChecked = true
            } else {
                binding.womanRb.isChecked = true
            }

            // Built from the same formatted birth date as the field, so the original profile
            // matches what the form shows for an unchanged date.
            val userProfileParams = UserProfileParams(
                user.name, user.lastName, user.email, user.gender, formatBirthDate(user.birthDate), user.phone
            )
            settingsViewModel.originalProfile = userProfileParams
        }

        // The map keys match the names given to addFieldWatcher. A missing key gives null, which
        // clears that field's error.
        settingsViewModel.errorsLiveData.observe(viewLifecycleOwner) { errors ->
            binding.editFirstNameTl.error = errors["firstName"]
            binding.editLastNameTl.error = errors["lastName"]
            binding.editEmailTl.error = errors["email"]
            binding.editDateBTl.error = errors["birthday"]
            binding.editPhoneTl.error = errors["phone"]
        }
        settingsViewModel.errorsLiveData.observe(viewLifecycleOwner, EventObserver(this, 10))

        binding.saveBt.setOnClickListener {
            val userProfileParams = collectParams()
            settingsViewModel.onSaveClicked(userProfileParams, requireContext())
        }
        // The saved form: the profile reloads, then the SMS check of a changed phone or back
        settingsViewModel.saveResult.observe(viewLifecycleOwner) { event ->
            UiEventObserver(this, settingsViewModel.computeChanges(collectParams()), 3).onChanged(event)
        }
        // The flag is reset before navigating. LiveData hands its latest value to each new
        // observer, so a stale true would open the dialog again when this view is recreated.
        settingsViewModel.phoneToConfirm.observe(viewLifecycleOwner) { waiting ->
            if (waiting) {
                settingsViewModel.phoneToConfirm.value = false
                openChangePhoneDialog()
            }
        }

        // Each watcher also fires on the setText calls made when the user loads and on mask
        // reformatting, so those values are validated too.
        addFieldWatcher("firstName", binding.editFirstNameTextTl)
        addFieldWatcher("lastName", binding.editLastNameTextTl)
        addFieldWatcher("email", binding.editEmailTextTl)
        addFieldWatcher("birthday", binding.editDateBTextTl)
        addFieldWatcher("phone", binding.editPhoneTextTl)

        // A radio button is checked before its click listener runs, so collectParams already
        // reports the chosen gender.
        binding.manRb.setOnClickListener {
            val userProfileParams = collectParams()
            settingsViewModel.onGenderChanged(userProfileParams, requireContext(), "M")

        }
        binding.womanRb.setOnClickListener {
            val userProfileParams = collectParams()
            settingsViewModel.onGenderChanged(userProfileParams, requireContext(), "F")
        }

        binding.changePasswordBt.setOnClickListener {
            openChangePasswordDialog()
        }
    }

    /**
     * Converts an ISO date such as "1990-05-21" into "21.05.1990". A blank or unparsable string
     * makes LocalDate.parse throw, and the result is then "", which leaves the date field empty.
     */
    private fun formatBirthDate(dateString: String): String {
        return try {
            val date = LocalDate.parse(dateString)
            date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        } catch (e: Exception) {
            ""
        }
    }


    private fun addFieldWatcher(fieldName: String, field: TextInputEditText) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Validates the changed field together with the whole current form, so a rule can look
            // at other fields.
            override fun afterTextChanged(s: Editable) {
                val params = collectParams()
                settingsViewModel.validateField(
                    FieldChange(fieldName, field.text.toString()),
                    params
                )
            }
        })
    }

    fun openChangePhoneDialog() {
        // Passes the masked text as shown, such as "+7 (912) 345-67-89", not the digits-only form
        // built by collectParams.
        val phone = binding.editPhoneTextTl.text.toString()
        findNavController().navigate(
            R.id.action_profileSettingsFragment_to_changePhoneDialogFragment,
            Bundle().apply { putString("phone", phone) }
        )
    }

    /** The password form, over this screen. */
    fun openChangePasswordDialog() {
        findNavController().navigate(R.id.action_profileSettingsFragment_to_changePasswordDialogFragment)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

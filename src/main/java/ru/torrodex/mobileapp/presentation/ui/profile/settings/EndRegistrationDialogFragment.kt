/*
 * Shows a dialog that asks the user to finish registration by confirming first name, last name,
 * email and phone, filled in from the profile shared across the activity. onCreateView finds the
 * views by hand and packs them into the binding. onViewCreated then fills the fields, installs a
 * phone mask, and attaches a validator to each field; each validator writes error texts into the
 * view model's defaultProfile and republishes it through errorLiveDataRead. The view model's
 * stateLiveData drives the response: a spinner while loading, a Snackbar on error, the
 * phone-change dialog, or forward navigation on SetInfo. The placeOpened argument decides where
 * the dialog goes next, and the value "cart" selects the checkout path.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.torrodex.mobileapp.databinding.DialogEndRegistrationBinding
import app.fragments.FragmentClickListener
import app.dataevent.DataEventContext
import app.dataevent.FragmentErrorHandler
import app.dataevent.StateViews
import app.profile.settings.EndRegistrationArgs
import app.profile.settings.EndRegistrationDialogBase
import app.profile.settings.UserParamsState
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.profile.User
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import java.util.regex.Pattern
import observers.EventObserver

class EndRegistrationDialogFragment : EndRegistrationDialogBase() {
    /**
     * Scoped to this fragment rather than the activity; endRegistrationViewModel below returns
     * this same instance.
     */
    val viewModel by viewModels<EndRegistrationViewModel>()
    val endRegistrationViewModel: EndRegistrationViewModel get() = viewModel
    /**
     * Scoped to the activity, so the user it exposes is shared with other screens of that activity
     * and is what the form is filled from.
     */
    val profileViewModel by activityViewModels<ProfileViewModel>()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogEndRegistrationBinding
    var gender: String = ""
    var birthDate: String = ""
    /**
     * placeOpened from these arguments picks the cancel button label and both navigation targets.
     */
    private val args: EndRegistrationArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog is created, which
        // DialogFragment requires.
        setStyle(STYLE_NORMAL, R.style.DktTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        val view = inflater.inflate(R.layout.dialog_end_registration, container, false)

        // Каждое представление обязательно, иначе бросается NPE с именем ресурса
        fun <T : View> findRequiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cancelBt = findRequiredView<MaterialButton>(R.id.cancelBt)
        val cancelIv = findRequiredView<ImageView>(R.id.cancelIv)
        val editEmailText = findRequiredView<TextInputEditText>(R.id.editEmailTextTl)
        val editEmailTil = findRequiredView<TextInputLayout>(R.id.editEmailTl)
        val editFirstNameText = findRequiredView<TextInputEditText>(R.id.editFirstNameTextTl)
        val editFirstNameTil = findRequiredView<TextInputLayout>(R.id.editFirstNameTl)
        val editLastNameText = findRequiredView<TextInputEditText>(R.id.editLastNameTextTl)
        val editLastNameTil = findRequiredView<TextInputLayout>(R.id.editLastNameTl)
        val editPhoneText = findRequiredView<TextInputEditText>(R.id.editPhoneTextTl)
        val editPhoneTil = findRequiredView<TextInputLayout>(R.id.editPhoneTl)
        val progress = findRequiredView<CircularProgressIndicator>(R.id.progress)
        val saveBt = findRequiredView<MaterialButton>(R.id.saveBt)
        val text2Phone = findRequiredView<TextView>(R.id.text2PhoneIv)
        val topAppToolbar = findRequiredView<MaterialToolbar>(R.id.toolbar)

        // The arguments are positional, so their order must match the binding constructor; the
        // cast throws ClassCastException if the layout root is not a CoordinatorLayout.
        binding =
            DialogEndRegistrationBinding(
                view as CoordinatorLayout,
                cancelBt,
                cancelIv,
                editEmailText,
                editEmailTil,
                editFirstNameText,
                editFirstNameTil,
                editLastNameText,
                editLastNameTil,
                editPhoneText,
                editPhoneTil,
                progress,
                saveBt,
                text2Phone,
                topAppToolbar
            )
        return view
    }
    /**
     * Reads the four fields as they are now; the validators call it on every edit and the save
     * handler calls it too.
     */
    fun collectFormData(): UserParamsState {
        val name = binding.editFirstNameTextTl.text.toString()
        val lastName = binding.editLastNameTextTl.text.toString()
        val email = binding.editEmailTextTl.text.toString()
        val phoneText = binding.editPhoneTextTl.text.toString()

        // Только цифры телефона без первой цифры кода страны
        val phone = phoneText
            .filter { it.isDigit() }
            .drop(1)

        // With the mask applied, "+7 (912) 345-67-89" yields the digits 79123456789, and dropping
        // the first leaves 9123456789 as phone; the save handler adds "+7" back.
        return UserParamsState(
            name,
            lastName,
            email,
            phone
        )
    }
    /**
     * fieldName picks which rule set runs; an unknown name sets no error but still recomputes the
     * Save flag and republishes.
     */
    private fun addFieldValidator(fieldName: String, field: TextInputEditText) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Runs after every edit, including text set through setText and rewrites by the phone
            // mask, so errors refresh as the user types.
            override fun afterTextChanged(s: Editable) {
                // Snapshot of all four fields, compared with initialData below to tell whether
                // anything changed.
                val currentData = collectFormData()
                val viewModel = this@EndRegistrationDialogFragment.viewModel

                viewModel.apply {
                    when(fieldName) {
                        "firstName" -> {
                            val value = field.text.toString()
                            // Checks run in order and the first match wins: an empty name gets the
                            // required message, a one-character name gets the length message, and
                            // an empty string means no error.
                            defaultProfile.nameError = when {
                                value.isEmpty() -> "● Обязательное поле"
                                // Both bounds are inclusive, so lengths 2 through 40 pass.
                                value.length > 40 || value.length < 2 -> "● Имя должно быть от 2-х до 40 символов"
                                !viewModel.isValidName(value) -> "● Допустимо использовать только буквы"
                                else -> ""
                            }
                        }
                        "lastName" -> {
                            val value = field.text.toString()
                            defaultProfile.lastNameError = when {
                                value.isEmpty() -> "● Обязательное поле"
                                // Same rules as the first name, but the upper bound is 50.
                                value.length > 50 || value.length < 2 -> "● Фамилия должна быть от 2-х до 50 символов"
                                !viewModel.isValidName(value) -> "● Допустимо использовать только буквы"
                                else -> ""
                            }
                        }
                        "email" -> {
                            val value = field.text.toString()
                            defaultProfile.emailError = when {
                                value.isEmpty() -> "● Обязательное поле"
                                !Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")
                                    .matcher(value).matches() -> "● Введите корректный адрес электронной почты"
                                else -> ""
                            }
                        }
                        "phone" -> {
                            val value = field.text.toString()
                            defaultProfile.phoneError = when {
                                value.isEmpty() -> "● Обязательное поле"
                                // Only digits are counted, so mask characters are ignored; a
                                // complete mask gives 11 digits (the leading 7 plus ten), and any
                                // partial number fails.
                                value.filter { it.isDigit() }.length != 11 -> "● Некорректный формат телефона"
                                else -> ""
                            }
                        }
                    }

                    // Обновляем общую валидность формы, только если у исходного профиля есть email
                    if (!initialData?.email.isNullOrEmpty()) {
                        // The flag becomes true only when the form differs from the loaded
                        // profile, compared by UserParamsState's equals, and all four error texts
                        // are empty. While initialData is null the outer check fails and the flag
                        // keeps its previous value.
                        defaultProfile.showSaveButton = currentData != initialData &&
                                defaultProfile.nameError.isEmpty() &&
                                defaultProfile.lastNameError.isEmpty() &&
                                defaultProfile.emailError.isEmpty() &&
                                defaultProfile.phoneError.isEmpty()
                    }


                    // The same defaultProfile object is assigned again each time; LiveData still
                    // notifies its observers on every assignment, so the error texts and Save
                    // state are rendered again after each edit.
                    errorLiveDataRead.value = defaultProfile
                }
            }
        })
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe casts give null when the fragment does not implement StateViews or
        // FragmentErrorHandler. The handler receives a User from profileViewModel.user, attaches
        // the phone mask before filling the fields so the stored phone appears in masked form, and
        // records the loaded values as initialData.
        DataEventContext(
            this,
            this as? StateViews,
            this as? FragmentErrorHandler,
            profileViewModel.user
        ).valueHandler = { user: User ->

            gender = user.gender
            birthDate = user.birthDate

            // Маска ввода телефона
            val phoneField: EditText = binding.editPhoneTextTl
            val phoneMaskListener = MaskedTextChangedListener(
                "+7 ([000]) [000]-[00]-[00]",
                emptyList(),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                true,
                false,
                phoneField,
                null,
                null
            )
            phoneField.addTextChangedListener(phoneMaskListener)
            phoneField.onFocusChangeListener = phoneMaskListener

            // Заполнение основных полей
            binding.editFirstNameTextTl.setText(user.name)
            binding.editLastNameTextTl.setText(user.lastName)
            binding.editPhoneTextTl.setText(user.phone)
            binding.editEmailTextTl.setText(user.email)

            if (args.placeOpened == "cart") {
                // Opened from the cart, cancel goes back to the cart through navigateUp, so the
                // button reads as a cancel.
                binding.cancelBt.text = "Отменить"
            } else {
                // Opened from anywhere else, cancel jumps to the home screen, so the button reads
                // as a skip.
                binding.cancelBt.text = "Пропустить"
            }

            val initialProfile = UserParamsState(
                user.name,
                user.lastName,
                user.email,
                user.phone
            )
            viewModel.initialData = initialProfile
        }
        // Reacts only while the view lifecycle is active, and stops observing when the view is
        // destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { updateState(it) }
        // The field errors under the fields and Save enabled only for a valid, changed form
        viewModel.errorLiveDataRead.observe(viewLifecycleOwner, EventObserver(this, 8))
        // The close icon and the cancel button both use navigateBack.
        binding.cancelIv.setOnClickListener {
            navigateBack()
        }
        // Each fieldName string must match a branch in addFieldValidator exactly, or that field
        // gets no error checks.
        addFieldValidator("firstName", binding.editFirstNameTextTl)
        addFieldValidator("lastName", binding.editLastNameTextTl)
        addFieldValidator("email", binding.editEmailTextTl)
        addFieldValidator("phone", binding.editPhoneTextTl)

        binding.cancelBt.setOnClickListener {
            navigateBack()
        }
        binding.saveBt.setOnClickListener {
            val userParamsState = collectFormData()

            viewModel.setState(EndRegistrationState.SetInfo(
                userParamsState.name,
                userParamsState.lastName,
                userParamsState.email,
                "+7${userParamsState.phone}"
            ))
        }
        // The save sends the changed fields (PATCH v1/users/{userId}) before it moves on; this
        // replaces the listener above, which moved on without sending them.
        binding.saveBt.setOnClickListener(FragmentClickListener(this, 22))
    }

    /**
     * SetInfo leads to navigateForward, so a SetInfo state published by the view model is what
     * moves the user on after saving.
     */
    private fun updateState(newState: EndRegistrationState) {
        when (newState) {
            is EndRegistrationState.PhoneChange -> openChangePhoneDialog()
            is EndRegistrationState.Error -> Snackbar.make(
                binding.root,
                newState.message,
                Snackbar.LENGTH_LONG
            ).show()
            is EndRegistrationState.SetInfo -> navigateForward()
            is EndRegistrationState.Loading -> {
                // Loading carries its own flag, so a single state type both starts and stops the
                // spinner.
                if (newState.isLoading) {
                    binding.progress.show()
                } else {
                    binding.progress.hide()
                }
            }
        }
    }
    fun openChangePhoneDialog() {
        val bundle = Bundle()
        // Passes the phone text exactly as displayed, mask characters included, under the key
        // "phone".
        bundle.putString("phone", binding.editPhoneTextTl.text.toString())
        findNavController().navigate(
            R.id.action_endRegistrationDialogFragment_to_changePhoneDialogFragment,
            bundle
        )
    }
    /**
     * From the cart the flow continues to delivery type selection; otherwise the dialog is simply
     * popped.
     */
    fun navigateForward() {
        if (args.placeOpened == "cart") {
            findNavController().navigate(R.id.deliveryTypesFragment)
        } else {
            findNavController().navigateUp()
        }
    }
    /**
     * The reverse of navigateForward: the cart case pops back to where it came from, and any other
     * case jumps to the home destination.
     */
    fun navigateBack() {
        if (args.placeOpened == "cart") {
            findNavController().navigateUp()
        } else {
            findNavController().navigate(R.id.homeFragment)
        }
    }
};

/*
 * Validates a change-password form as the user types and passes the result to the screen through a
 * view model. onCreateView binds the views by hand and must finish before onViewCreated, because
 * every later step reads the lateinit binding. onViewCreated wires the toolbar and save button to
 * click handlers, starts observing the view model's result, and puts one identical watcher on each
 * of the three password fields. Any edit re-reads all three fields, builds a fresh
 * ErrorPasswordProfile and posts it to validationLiveData, which is the same object the observer
 * watches.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.DialogChangePasswordBinding
import app.fragments.FragmentClickListener
import app.observers.ClickDispatcher2
import app.observers.ScreenObserver
import app.profile.settings.ChangePasswordDialogBase
import app.profile.settings.ErrorPasswordProfile
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.R.id as ViewIds

class ChangePasswordDialogFragment : ChangePasswordDialogBase() {

    /**
     * Scoped to this fragment, so the watchers and the observer wired in onViewCreated share one
     * instance, and it survives configuration changes.
     */
    private val viewModelDelegate by viewModels<ChangePasswordViewModel>()

    val viewModel: ChangePasswordViewModel get() = viewModelDelegate

    /**
     * Assigned only in onCreateView, after every view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogChangePasswordBinding

    companion object {

        const val DEFAULT_INT = 0
    }

    /**
     * Each call adds its own watcher. The watcher reads all three fields from the binding, not
     * just the edited one, so a change in any field re-validates the whole form.
     */
    private fun ChangePasswordDialogFragment.addValidationWatcher(
        textInputEditText: TextInputEditText
    ) {
        textInputEditText.addTextChangedListener(object : TextWatcher {
            // Runs after every edit, so validation sees the final text. Rules run in order and
            // later ones can overwrite earlier ones: with new "Abcdefg1" and an empty repeat
            // field, the mismatch message is set first and then replaced by the required-field
            // message.
            override fun afterTextChanged(s: Editable) {
                val viewModel = viewModel
                val currentPassword = binding.currentPasswordTiet.text.toString()
                val newPassword = binding.newPasswordTiet.text.toString()
                val repeatPassword = binding.newPasswordRepeatTiet.text.toString()
                val error = ErrorPasswordProfile()
                if (newPassword != repeatPassword) {
                    error.newPasswordRepeatError = "● Пароли не совпадают"
                }
                if (currentPassword.isEmpty()) {
                    error.currentPasswordError = "● Обязательное поле"
                }
                if (newPassword.isEmpty()) {
                    error.newPasswordError = "● Обязательное поле"
                } else {
                    // matches() needs the whole string to fit, so this demands at least eight
                    // characters and no whitespace at all. The strength pattern below allows a
                    // space, but both patterns must match, so "Abc def1" is still rejected.
                    val lengthPattern = Pattern.compile("[\\S]{8,}")
                    // Requires a lower-case letter, an upper-case letter and a digit (Latin or Cyrillic)
                    val strengthPattern = Pattern.compile(
                        "^(?=.*[a-z\u0430-\u044f])(?=.*[A-Z\u0410-\u042f])(?=.*\\d)[A-Za-z\u0430-\u044f\u0410-\u042f\\d !\u201c\\\\#\$%&\u2018()*+,\\-./:;<=>?@\\[\\]^_`{|}~]{8,}"
                    )
                    // "Abcdefg1" passes both patterns. "abcdefg1" fails the strength pattern
                    // because it has no upper-case letter. "Ab1" fails both because it is shorter
                    // than eight characters.
                    if (!(lengthPattern.matcher(newPassword).matches() &&
                                strengthPattern.matcher(newPassword).matches())
                    ) {
                        error.newPasswordError = "● Слабый пароль, придумайте посложнее"
                    }
                }
                if (repeatPassword.isEmpty()) {
                    error.newPasswordRepeatError = "● Обязательное поле"
                }
                // True only when none of the three fields carries a message, so a single empty,
                // weak or mismatched field is enough to clear it.
                error.showSaveButton = error.currentPasswordError.isEmpty() &&
                        error.newPasswordError.isEmpty() &&
                        error.newPasswordRepeatError.isEmpty()
                // Setting value delivers at once on the main thread, where afterTextChanged runs.
                // Observers of resultLiveData receive it because that property returns this same
                // object.
                viewModel.validationLiveData.value = error
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int, count: Int
            ) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to take effect before the dialog is built, so it runs here rather than in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.DktTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_change_password, container, false)
        // Bind the views by hand, reporting the first one missing from the layout
        var missingId = ViewIds.currentPasswordTiet
        val currentPasswordTiet =
            ViewBindings.findChildViewById<TextInputEditText>(view, ViewIds.currentPasswordTiet)
        if (currentPasswordTiet != null) {
            missingId = ViewIds.currentPasswordTil
            val currentPasswordTil =
                ViewBindings.findChildViewById<TextInputLayout>(view, ViewIds.currentPasswordTil)
            if (currentPasswordTil != null) {
                missingId = ViewIds.newPasswordRepeatTiet
                val newPasswordRepeatTiet =
                    ViewBindings.findChildViewById<TextInputEditText>(view, ViewIds.newPasswordRepeatTiet)
                if (newPasswordRepeatTiet != null) {
                    missingId = ViewIds.newPasswordRepeatTil
                    val newPasswordRepeatTil =
                        ViewBindings.findChildViewById<TextInputLayout>(view, ViewIds.newPasswordRepeatTil)
                    if (newPasswordRepeatTil != null) {
                        missingId = ViewIds.newPasswordTiet
                        val newPasswordTiet =
                            ViewBindings.findChildViewById<TextInputEditText>(view, ViewIds.newPasswordTiet)
                        if (newPasswordTiet != null) {
                            missingId = ViewIds.newPasswordTil
                            val newPasswordTil =
                                ViewBindings.findChildViewById<TextInputLayout>(view, ViewIds.newPasswordTil)
                            if (newPasswordTil != null) {
                                missingId = ViewIds.saveChangesBtn
                                val saveChangesBtn =
                                    ViewBindings.findChildViewById<MaterialButton>(view, ViewIds.saveChangesBtn)
                                if (saveChangesBtn != null) {
                                    missingId = ViewIds.toolbar
                                    val toolbar =
                                        ViewBindings.findChildViewById<MaterialToolbar>(view, ViewIds.toolbar)
                                    if (toolbar != null) {
                                        missingId = ViewIds.warningTextTv
                                        val warningTextTv =
                                            ViewBindings.findChildViewById<TextView>(view, ViewIds.warningTextTv)
                                        if (warningTextTv != null) {
                                            // The cast assumes the layout root is a
                                            // CoordinatorLayout; any other root type throws
                                            // ClassCastException here even though every child was
                                            // found.
                                            binding = DialogChangePasswordBinding(
                                                view as CoordinatorLayout,
                                                currentPasswordTiet,
                                                currentPasswordTil,
                                                newPasswordRepeatTiet,
                                                newPasswordRepeatTil,
                                                newPasswordTiet,
                                                newPasswordTil,
                                                saveChangesBtn,
                                                toolbar,
                                                warningTextTv
                                            )
                                            return view
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the id in its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Navigation and save clicks go to handler objects built around this fragment and an
        // integer.
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 20))
        binding.saveChangesBtn.setOnClickListener(FragmentClickListener(this, 21))
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. A
        // recreated view is handed the last posted result straight away, and before the first edit
        // there is no value to deliver.
        viewModel.resultLiveData.observe(
            viewLifecycleOwner, ScreenObserver(this, 9)
        )
       // One watcher per field. The order of these three calls does not change any result, because
       // each watcher validates every field.
       addValidationWatcher(binding.newPasswordTiet)

        addValidationWatcher(binding.currentPasswordTiet)

        addValidationWatcher(binding.newPasswordRepeatTiet)

    }
}

/*
 * Runs the SMS-code step of a phone change: it shows where the code was sent, requests a code, and
 * hands the typed code to a watcher. onViewCreated reads the phone from navigation arguments and
 * strips its parentheses for display and for the watcher. For each request it reduces the phone to
 * digits without the first one. Every request, on open or from the resend button, first cancels
 * and restarts the countdown held in countDownTimer. Each request launches SendSmsAction in the
 * view model's scope and observes its own new result holder.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.settings

import ru.torrodex.dataevent.core.DataEvent
import app.profile.settings.SendSmsAction
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.navArgs
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.checkout.payments.TextViewUtils
import ru.torrodex.mobileapp.databinding.DialogChangePhoneBinding
import app.observers.ClickDispatcher2
import app.profile.settings.ChangePhoneArgs
import app.profile.settings.ChangePhoneDialogBase
import app.profile.settings.ChangePhoneObserver
import app.profile.settings.ResendCodeTimer
import app.profile.settings.VerificationCodeWatcher
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.R.id as ViewIds
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel

class ChangePhoneDialogFragment : ChangePhoneDialogBase() {

    private val phoneViewModelDelegate by viewModels<ChangePhoneViewModel>()

    val phoneViewModel: ChangePhoneViewModel get() = phoneViewModelDelegate

    /**
     * Scoped to the hosting activity, so this is the same instance that other fragments of that
     * activity receive.
     */
    private val profileViewModelDelegate by activityViewModels<ProfileViewModel>()

    /** The activity's profile view model, for the Java observers. */
    val profileViewModel: ProfileViewModel get() = profileViewModelDelegate

    /**
     * Set only in onCreateView once all five views are found.
     */
    lateinit var binding: DialogChangePhoneBinding

    /**
     * Timer for countdown
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null

    /**  Navigation arguments holding the phone number  */
    private val argsDelegate by navArgs<ChangePhoneArgs>()

    /** Timeout for  resend the verification code */
    @JvmField
    var timeoutMillis = 59000L

    companion object {

        const val DEFAULT_FLAG = 0
    }

    /**
     * A fresh MutableLiveData per call keeps the results of separate requests apart, and it is
     * observed with the fragment's own lifecycle rather than the view's. The coroutine runs in
     * viewModelScope, so the send is cancelled only when the view model is cleared, not when the
     * dialog view goes away.
     */
    fun ChangePhoneDialogFragment.requestSmsCode(phone: String) {
        val viewModel = phoneViewModel
        val codeResult = MutableLiveData<DataEvent<Boolean>>()
        phoneViewModel.viewModelScope.launch {
            SendSmsAction(viewModel, phone, codeResult)()
        }
        codeResult.observe(this, ChangePhoneObserver(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the dialog exists; this screen uses the Dialog variant of the theme,
        // unlike the password dialog.
        setStyle(STYLE_NORMAL, R.style.DktTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_change_phone, container, false)
        // Bind the views by hand, reporting the first one missing from the layout
        var missingId = ViewIds.inputCodeTE
        val inputCodeTE = ViewBindings.findChildViewById<TextInputEditText>(view, ViewIds.inputCodeTE)
        if (inputCodeTE != null) {
            missingId = ViewIds.progress
            val progress = ViewBindings.findChildViewById<CircularProgressIndicator>(view, ViewIds.progress)
            if (progress != null) {
                missingId = ViewIds.textAboutSmsTv
                val textAboutSmsTv = ViewBindings.findChildViewById<TextView>(view, ViewIds.textAboutSmsTv)
                if (textAboutSmsTv != null) {
                    missingId = ViewIds.timerBt
                    val timerBt = ViewBindings.findChildViewById<Button>(view, ViewIds.timerBt)
                    if (timerBt != null) {
                        missingId = ViewIds.toolbar
                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, ViewIds.toolbar)
                        if (toolbar != null) {
                            // The cast requires a CoordinatorLayout root; any other root type
                            // throws ClassCastException.
                            binding = DialogChangePhoneBinding(
                                view as CoordinatorLayout,
                                inputCodeTE,
                                progress,
                                textAboutSmsTv,
                                timerBt,
                                toolbar
                            )
                            return view
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        phoneViewModel.liveDataLazy.observe(
            viewLifecycleOwner,
            ChangePhoneObserver(this, 0)
        )
        // Only parentheses are removed. This form is shown in the text and given to the code
        // watcher.
        val phone = argsDelegate.phone.replace("(", "").replace(")", "")
        TextViewUtils.setJoinedText(
            "На номер ",
            phone,
            " \n отправлен код, введите его в \n поле ниже:",
            binding.textAboutSmsTv
        )
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 21))

        // Cancelling first keeps a single countdown running, even if the button is pressed before
        // the previous one finishes.
        binding.timerBt.setOnClickListener {
            countDownTimer?.cancel()
            countDownTimer =
                ResendCodeTimer(timeoutMillis, this).start()
            // Example: "+1 (23) 45" becomes "+1 23 45" above, the digit filter gives "12345", and
            // drop(1) leaves "2345".
            requestSmsCode(phone.filter { it.isDigit() }.drop(1))
        }
        // countDownTimer is a fragment field, so it can still hold a timer from an earlier view of
        // this fragment; that timer is cancelled before a new one starts.
        countDownTimer?.cancel()
        countDownTimer =
            ResendCodeTimer(timeoutMillis, this).start()
        // A code is requested as soon as the dialog opens, not only on resend.
        requestSmsCode(phone.filter { it.isDigit() }.drop(1))
        // The watcher gets the phone without parentheses, not the digits-only form sent with the
        // request.
        binding.inputCodeTE.addTextChangedListener(VerificationCodeWatcher(this, phone))
    }
}

/*
 * Text watcher on the change-phone dialog's code field that submits the SMS code once six
 * characters are typed. On submit it reduces the constructor's code string to its digits minus the
 * first one, disables the input and sets the view model's loading flag to true. It then launches
 * SendCodeFromSmsAction in the view model's coroutine scope. That action posts its result into a
 * fresh MutableLiveData, which the fragment observes through EventObserver action 7. The other two
 * watcher callbacks only check their argument for null.
 */
package app.profile.settings;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import ru.torrodex.dataevent.core.DataEvent;

import ru.torrodex.mobileapp.databinding.DialogChangePhoneBinding;
import observers.EventObserver;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneViewModel;

public final class VerificationCodeWatcher implements TextWatcher {
    /**
     * Source string whose digits, except the first, are sent with the typed code; non-digit
     * characters in it are ignored.
     */
    public final String code;
    public final ChangePhoneDialogFragment fragment;

    @Override
    public void afterTextChanged(final Editable editable) {
        try {
            Intrinsics.checkNotNullParameter(editable, "s");
            DialogChangePhoneBinding changePhoneDialogBinding = this.fragment.binding;
            if (changePhoneDialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Submit as soon as the six-digit code is complete
            if (String.valueOf(((TextInputEditText) changePhoneDialogBinding.inputCodeTE).getText()).length() == 6) {
                String string = this.code;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < string.length(); i++) {
                    char charAt = string.charAt(i);
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt);
                    }
                }
                // Example: "+1 (234) 567-890" keeps the digits 1234567890, and drop(1) leaves
                // 234567890.
                String strSubstring = StringsKt.drop(builder.toString(), 1);
                DialogChangePhoneBinding changePhoneDialogBinding2 = this.fragment.binding;
                if (changePhoneDialogBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The typed text is read again here and sent as the code; the check above means it
                // is six characters long.
                String sd = String.valueOf(((TextInputEditText) changePhoneDialogBinding2.inputCodeTE).getText());
                // The field is disabled next, so further typing cannot fire a second submit until
                // ResendCodeTimer.onFinish enables it again.
                DialogChangePhoneBinding changePhoneDialogBinding3 = this.fragment.binding;
                if (changePhoneDialogBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputEditText) changePhoneDialogBinding3.inputCodeTE).setEnabled(false);
                final ChangePhoneDialogFragment changePhoneDialogFragment = this.fragment;
                ChangePhoneViewModel map = changePhoneDialogFragment.getPhoneViewModel();
                Objects.requireNonNull(map);
                // The loading LiveData is set to true synchronously, before the coroutine starts,
                // so observers see loading first.
                map.getResultLiveDataRead().setValue(Boolean.TRUE);
                // A new LiveData is made for each submission, so each submit gets its own result
                // stream and observer.
                final MutableLiveData<DataEvent<Boolean>> objectLiveData = new MutableLiveData<>();
                BuildersKt.launch(ViewModelKt.getViewModelScope(map), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (CoroutineScope scope, Continuation<? super Unit> continuation) -> new SendCodeFromSmsAction(map, strSubstring, sd, objectLiveData).invoke(continuation));
                // The dialog fragment itself is the lifecycle owner, so this observer stays
                // registered until the fragment is destroyed.
                objectLiveData.observe(changePhoneDialogFragment, new EventObserver(changePhoneDialogFragment, 7));
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    public VerificationCodeWatcher(ChangePhoneDialogFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }
}

package app.profile.settings;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import ru.torrodex.mobileapp.databinding.ChangePhoneDialogBinding;
import app.observers.EventObserver;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneViewModel;

/**
 * Watches the SMS code field and sends a request once the field holds exactly six characters.
 * Every edit runs the length check again.
 */
public final class VerificationCodeWatcher implements TextWatcher {
    public final String code;
    public final ChangePhoneDialogFragment fragment;

    @Override
    public void afterTextChanged(final Editable editable) {
        try {
            Intrinsics.checkNotNullParameter(editable, "s");
            ChangePhoneDialogBinding changePhoneDialogBinding = this.fragment.binding;
            if (changePhoneDialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Submit as soon as the six-digit code is complete
            if (String.valueOf(((TextInputEditText) changePhoneDialogBinding.codeInput).getText()).length() == 6) {
                String string = this.code;
                StringBuilder builder = new StringBuilder();
                // Keeps only the digits of code, so "+1 (234) 56" becomes "123456".
                for (int i = 0; i < string.length(); i++) {
                    char charAt = string.charAt(i);
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt);
                    }
                }
                String strSubstring = ue.p_2.X0(builder.toString(), 1);
                ChangePhoneDialogBinding changePhoneDialogBinding2 = this.fragment.binding;
                if (changePhoneDialogBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // sd is the raw field text, which is not filtered to digits.
                String sd = String.valueOf(((TextInputEditText) changePhoneDialogBinding2.codeInput).getText());
                // The field is disabled before the request starts, so no further edit can trigger
                // a second submission.
                ChangePhoneDialogBinding changePhoneDialogBinding3 = this.fragment.binding;
                if (changePhoneDialogBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputEditText) changePhoneDialogBinding3.codeInput).setEnabled(false);
                final ChangePhoneDialogFragment changePhoneDialogFragment = this.fragment;
                ChangePhoneViewModel map = changePhoneDialogFragment.getMap();
                Objects.requireNonNull(map);
                ((androidx.lifecycle.g0_2) map.mutableLiveDataLazy.getValue()).l(Boolean.TRUE);
                // Each submission gets its own LiveData and observer, so results from separate
                // submissions are delivered separately.
                final androidx.lifecycle.g0_2 objectLiveData = new androidx.lifecycle.g0_2<>();
                l4.z_2.p(c.c_2.h(map), null, null, new SendCodeFromSmsAction(map, strSubstring, sd, objectLiveData, null), 3, null);
                objectLiveData.f(changePhoneDialogFragment, new EventObserver(changePhoneDialogFragment, 7));
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only afterTextChanged acts on the text. This method and onTextChanged do no work on it.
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

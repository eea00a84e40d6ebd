/*
 * Countdown for the change-phone dialog's resend-code button, ticking every second. While it runs,
 * each tick greys the button and writes the remaining seconds into its label as two digits. On
 * finish the button turns blue, the code input is enabled again and the label switches to a fixed
 * resend text. Every callback reads fragment.binding and throws if it is not set, so the timer
 * must only run while the dialog's view exists.
 */
package app.profile.settings;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import ru.torrodex.mobileapp.databinding.DialogChangePhoneBinding;
import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;

public final class ResendCodeTimer extends CountDownTimer {
    public final ChangePhoneDialogFragment fragment;

    @Override
    public void onFinish() {
        ChangePhoneDialogFragment fragment = this.fragment;
        DialogChangePhoneBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button = (Button) binding.timerBt;
        Context context = fragment.requireContext();
        button.setTextColor(ContextCompat.getColor(context, R.color.aeroBlue));
        DialogChangePhoneBinding changePhoneDialogBinding = this.fragment.binding;
        if (changePhoneDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextInputEditText) changePhoneDialogBinding.inputCodeTE).setEnabled(true);
        // This re-enables the code input that VerificationCodeWatcher disables when a six-digit
        // code is submitted.
        DialogChangePhoneBinding changePhoneDialogBinding2 = this.fragment.binding;
        if (changePhoneDialogBinding2 != null) {
            ((Button) changePhoneDialogBinding2.timerBt).setText("Отправить код повторно");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ChangePhoneDialogFragment fragment = this.fragment;
        DialogChangePhoneBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button button = (Button) binding.timerBt;
        Context context = fragment.requireContext();
        button.setTextColor(ContextCompat.getColor(context, R.color.aeroGray5));
        // Integer division floors the remaining time, so 9500 ms shows as 9 seconds.
        long seconds = millisUntilFinished / 1000;
        // Pad single-digit seconds with a leading zero
        String strA = String.valueOf(seconds).length() == 1 ? "0" + seconds : String.valueOf(seconds);
        // The minutes part is the fixed text 00:, so 9 seconds renders as 00:09 and 45 seconds as
        // 00:45.
        DialogChangePhoneBinding changePhoneDialogBinding = this.fragment.binding;
        if (changePhoneDialogBinding != null) {
            ((Button) changePhoneDialogBinding.timerBt).setText("Повторно отправить код через 00:" + strA);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * The tick interval is fixed at 1000 ms, and millisInFuture sets the total countdown length.
     */
    public ResendCodeTimer(long millisInFuture, ChangePhoneDialogFragment changePhoneDialogFragment) {
        super(millisInFuture, 1000L);
        this.fragment = changePhoneDialogFragment;
    }
}

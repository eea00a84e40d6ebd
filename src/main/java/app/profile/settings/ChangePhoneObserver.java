/*
 * LiveData observer for the phone-change dialog whose behaviour is picked once by the action
 * passed to the constructor. Action 0 takes a Boolean and shows or hides the dialog's progress
 * indicator. Any other action takes a DataEvent and, when it is an error, pops up an alert with
 * the error message. Both paths read state from the fragment passed in, so the dialog's binding
 * must be set before the first value arrives.
 */
package app.profile.settings;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.cart.ConfirmDismissListener;
import ru.torrodex.mobileapp.databinding.DialogChangePhoneBinding;
import status.DataEventStatus;
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;

public final class ChangePhoneObserver implements Observer {
    public final ChangePhoneDialogFragment fragment;
    /**
     * Selects the branch in onChanged: 0 handles a loading Boolean, and any other value handles a
     * result event.
     */
    public final int action;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                ChangePhoneDialogFragment fragment = this.fragment;
                Boolean bool = (Boolean) obj;
                int flag = ChangePhoneDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // true makes the progress indicator VISIBLE (0) and false makes it GONE (8). A
                // null binding throws rather than being skipped.
                if (bool.booleanValue()) {
                    DialogChangePhoneBinding changePhoneDialogBinding = fragment.binding;
                    if (changePhoneDialogBinding != null) {
                        ((CircularProgressIndicator) changePhoneDialogBinding.progress).setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    DialogChangePhoneBinding changePhoneDialogBinding2 = fragment.binding;
                    if (changePhoneDialogBinding2 != null) {
                        ((CircularProgressIndicator) changePhoneDialogBinding2.progress).setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            default:
                Fragment fragment2 = this.fragment;
                DataEvent dataEvent = (DataEvent) obj;
                int flag2 = ChangePhoneDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(dataEvent, "dataEvent");
                // Events that are not errors, including successes, fall through and do nothing
                // here.
                if (DataEventStatus.isError(dataEvent)) {
                    Throwable error = dataEvent.getError();
                    // An error event must carry a Throwable, and checkNotNull throws if it does
                    // not.
                    Intrinsics.checkNotNull(error);
                    // The alert is built on requireContext, which throws if the fragment is not
                    // attached.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment2.requireContext());
                    builder.setMessage(error.getMessage());
                    ConfirmDismissListener listener = ConfirmDismissListener.phoneDismiss;
                    // The "OK" button dismisses through the phoneDismiss listener.
                    builder.setPositiveButton("OK", listener);
                    builder.show();
                    break;
                }
                break;
        }
    }

    public ChangePhoneObserver(ChangePhoneDialogFragment changePhoneDialogFragment, int i) {
        this.action = i;
        this.fragment = changePhoneDialogFragment;
    }
}

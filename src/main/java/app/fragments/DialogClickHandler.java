package app.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import guard.FastClickGuard;

import app.cart.mapper.t0_2;

import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;

import vb.o_2;

import app.coroutine.f0_2;

/**
 * One listener class serves several dialogs. kind picks the branch and fixes the runtime type that
 * target must have. A mismatch throws ClassCastException only when the dialog is clicked.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            // target may be null here. The dialog is dismissed either way.
            case 0:
                gc.a_2 callback = (gc.a_2) this.target;
                int flags = BaseFragment.DEFAULT_FLAGS;
                if (callback != null) {
                    callback.o();
                }
                dialogInterface.dismiss();
                return;
            case 1:
                c.f_2.k((ProductLogisticInfoFragment) this.target).m();
                return;
            case 2:
                ChangePhoneDialogFragment dialogFragment = (ChangePhoneDialogFragment) this.target;
                int dialogFlags = ChangePhoneDialogFragment.DEFAULT_FLAG;
                f0_2.m(dialogFragment, "this$0");
                // findNavController throws if the fragment is not hosted inside a navigation host.
                NavController navController = NavHostFragment.findNavController(dialogFragment);
                f0_2.j(navController, "NavHostFragment.findNavController(this)");
                navController.l();
                dialogInterface.dismiss();
                return;
            // Any kind other than 0, 1 or 2 lands here, so target must be a FastClickGuard.
            default:
                FastClickGuard guard = (FastClickGuard) this.target;
                f0_2.m(guard, "this$0");
                Object result;
                // Any throwable from the go-back-or-finish sequence is caught and logged as a
                // warning, so the click does not crash.
                try {
                    Fragment hostFragment = guard.fragment;
                    boolean shouldFinish = false;
                    if (hostFragment != null) {
                        NavController hostController = NavHostFragment.findNavController(hostFragment);
                        f0_2.j(hostController, "NavHostFragment.findNavController(this)");
                        if (!hostController.m()) {
                            shouldFinish = true;
                        }
                    }
                    // finishes the activity when the controller could not go back
                    if (shouldFinish) {
                        // guard.fragment is read again instead of reusing hostFragment. If it is
                        // null now, finishing is skipped without notice.
                        Fragment current = guard.fragment;
                        if (current != null) {
                            Activity activity = current.A0();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                    result = o_2.a;
                } catch (Throwable e) {
                    result = t0_2.f(e);
                }
                Throwable failure = vb.i_2.a(result);
                if (failure != null) {
                    Fragment fragment = guard.fragment;
                    // Uses a fixed tag when the guard holds no fragment.
                    String simpleName = fragment != null ? fragment.getClass().getSimpleName() : null;
                    if (simpleName == null) {
                        simpleName = "ErrorUtils";
                    }
                    Log.w(simpleName, "FAST CLICKER FOUND:\n" + failure.getMessage());
                }
                // The dialog is dismissed even after a failure.
                dialogInterface.dismiss();
                return;
        }
    }
}

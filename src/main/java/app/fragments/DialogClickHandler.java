/*
 * Serves as one dialog click listener for several screens, with kind choosing the action and
 * target holding the object that action needs. Kind 0 runs an optional callback, kind 1 pops the
 * product logistics fragment's back stack, kind 2 navigates up from the phone-change dialog, and
 * any other kind goes back through a FastClickGuard's fragment. Every branch except kind 1
 * dismisses the dialog afterwards.
 */
package app.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import guard.FastClickGuard;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls through to the
     * FastClickGuard branch.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Function0 callback = (Function0) this.target;
                // A null callback is skipped, but the dialog is still dismissed.
                if (callback != null) {
                    callback.invoke();
                }
                dialogInterface.dismiss();
                return;
            case 1:
                // Only pops the back stack; this dialog is not dismissed here.
                NavHostFragment.findNavController((ProductLogisticInfoFragment) this.target).popBackStack();
                return;
            case 2:
                ChangePhoneDialogFragment dialogFragment = (ChangePhoneDialogFragment) this.target;
                int dialogFlags = ChangePhoneDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                NavController navController = NavHostFragment.findNavController(dialogFragment);
                Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
                // Navigates up first, then dismisses the dialog.
                navController.navigateUp();
                dialogInterface.dismiss();
                return;
            default:
                FastClickGuard guard = (FastClickGuard) this.target;
                Intrinsics.checkNotNullParameter(guard, "this$0");
                Object result;
                // Any Throwable from navigation or finishing is caught and turned into a failure
                // result, so the click never crashes and the dialog is still dismissed below.
                try {
                    Fragment hostFragment = guard.fragment;
                    boolean shouldFinish = false;
                    // With a null guard fragment nothing is navigated or finished and the result
                    // is simply Unit.
                    if (hostFragment != null) {
                        NavController hostController = NavHostFragment.findNavController(hostFragment);
                        Intrinsics.checkNotNullExpressionValue(hostController, "NavHostFragment.findNavController(this)");
                        // popBackStack returns false when there is nothing to pop, for example on
                        // the start destination, and that case leads to finishing the activity.
                        if (!hostController.popBackStack()) {
                            shouldFinish = true;
                        }
                    }
                    // finishes the activity when the controller could not go back
                    if (shouldFinish) {
                        Fragment current = guard.fragment;
                        if (current != null) {
                            Activity activity = current.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // Unit on success; otherwise the Throwable caught above.
                Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (failure != null) {
                    Fragment fragment = guard.fragment;
                    String simpleName = fragment != null ? fragment.getClass().getSimpleName() : null;
                    if (simpleName == null) {
                        // The tag falls back to "ErrorUtils" when the guard holds no fragment, for
                        // example if an exception is thrown with fragment set to null.
                        simpleName = "ErrorUtils";
                    }
                    Log.w(simpleName, "FAST CLICKER FOUND:\n" + failure.getMessage());
                }
                dialogInterface.dismiss();
                return;
        }
    }
}

/*
 * Dialog button listener in which kind decides both the action taken and the type target is cast
 * to. Kind 0 treats target as MainActivity and saves the default geolocation. Kind 1 invokes
 * target as a Function0. Any other kind runs the ConfirmationDialog's onButtonClick callback when
 * it is set. Every branch then dismisses the dialog.
 */
package app.observers;

import android.content.DialogInterface;

import dialogs.ConfirmationDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.torrodex.mobileapp.domain.models.geo.Geolocation;
import ru.torrodex.mobileapp.presentation.ui.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must have the type its kind expects, or onClick fails with ClassCastException.
     */
    public DialogClickListener(Object obj, int i4) {
        this.kind = i4;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i4) {
        switch (this.kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) this.target;
                    activity.getCommonViewModel().saveGeolocation(Geolocation.Companion.getDefault(), true);
                    dialogInterface.dismiss();
                    return;
                }
            case 1:
                {
                    Function0 action = (Function0) this.target;
                    action.invoke();
                    dialogInterface.dismiss();
                    return;
                }
            default:
                {
                    ConfirmationDialog dialog = (ConfirmationDialog) this.target;
                    Function0<Unit> callback = dialog.onButtonClick;
                    // A dialog with no callback set is simply dismissed.
                    if (callback != null) {
                        callback.invoke();
                    }
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}

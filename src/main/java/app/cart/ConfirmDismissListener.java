/*
 * Provides shared dialog button listeners whose only action is to dismiss the dialog that was
 * clicked.
 */
package app.cart;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    /**
     * Shared instances; since they hold no state beyond type, one object can serve any number of
     * dialogs.
     */
    public static final ConfirmDismissListener cartDismiss = new ConfirmDismissListener(0);
    public static final ConfirmDismissListener cartDismissAlt = new ConfirmDismissListener(1);
    public static final ConfirmDismissListener dismissPlain = new ConfirmDismissListener(2);
    public static final ConfirmDismissListener phoneDismiss = new ConfirmDismissListener(3);
    /**
     * Selects the switch case. All four cases dismiss the same way, so the value only records
     * which instance was used.
     */
    public final int type;

    public ConfirmDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                // CartFragment dialog
                dialogInterface.dismiss();
                return;
            case 1:
                // CartFragment dialog
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            default:
                // ChangePhoneDialogFragment dialog
                dialogInterface.dismiss();
                return;
        }
    }
}

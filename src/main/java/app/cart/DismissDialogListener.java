/*
 * Supplies five prebuilt dialog button listeners, each of which closes the dialog it is attached
 * to, whichever button index was clicked.
 */
package app.cart;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener cartDismiss = new DismissDialogListener(0);
    public static final DismissDialogListener cartDismissAlt = new DismissDialogListener(1);
    public static final DismissDialogListener passwordDismiss = new DismissDialogListener(2);
    public static final DismissDialogListener registrationDismiss = new DismissDialogListener(3);
    public static final DismissDialogListener notificationsDismiss = new DismissDialogListener(4);
    /**
     * Fixed per instance by the constructor. All five cases, default included, do the same
     * dismiss, so type changes no behavior.
     */
    public final int type;

    public DismissDialogListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored; any type other than 0 to 3 falls to the default case, as
        // notificationsDismiss with 4 does.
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
                // ChangePasswordDialogFragment dialog
                dialogInterface.dismiss();
                return;
            case 3:
                // EndRegistrationDialogFragment dialog
                dialogInterface.dismiss();
                return;
            default:
                // NotificationSettingsDialogFragment dialog
                dialogInterface.dismiss();
                return;
        }
    }
}

/*
 * Supplies six prebuilt dialog button listeners that all just dismiss the dialog they are attached
 * to. The stored type chooses a switch case but never changes the outcome.
 */
package app.cart;

import android.content.DialogInterface;

public final class ProfileDismissListener implements DialogInterface.OnClickListener {
    public static final ProfileDismissListener cartDismiss = new ProfileDismissListener(0);
    public static final ProfileDismissListener cartDismissAlt = new ProfileDismissListener(1);
    public static final ProfileDismissListener dismissPlain = new ProfileDismissListener(2);
    public static final ProfileDismissListener dismissPlainAlt = new ProfileDismissListener(3);
    public static final ProfileDismissListener phoneDismiss = new ProfileDismissListener(4);
    /**
     * Built with 5, which reaches the default case like any other value above 4.
     */
    public static final ProfileDismissListener profileDismiss = new ProfileDismissListener(5);
    /**
     * Fixed at construction; distinguishes instances only, since every case runs the same dismiss
     * call.
     */
    public final int type;

    public ProfileDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index i plays no part; the same dismissal happens for positive,
        // negative or neutral buttons.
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
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                // ChangePhoneDialogFragment dialog
                dialogInterface.dismiss();
                return;
            default:
                // ProfileSettingsFragment dialog
                dialogInterface.dismiss();
                return;
        }
    }
}

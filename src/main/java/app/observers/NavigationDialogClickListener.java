/*
 * Dialog button listener in which kind selects one of three actions and the type target is cast
 * to. Kind 0 opens the city selection dialog through MainActivity's nav host. Kind 1 asks the
 * logistic-info fragment to reload data for its product id. Any other kind pops the back stack of
 * the ChangePasswordDialogFragment. Kind 0 and the default branch dismiss the dialog, while kind 1
 * does not.
 */
package app.observers;

import android.content.DialogInterface;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.MainActivity;
import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordDialogFragment;

public final class NavigationDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must have the type its kind expects, or onClick fails with ClassCastException.
     */
    public NavigationDialogClickListener(Object obj, int i4) {
        this.kind = i4;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i4) {
        switch (this.kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) this.target;
                    // Throws if the nav host view is missing or has no NavController attached.
                    NavController controller = Navigation.findNavController(activity, R.id.nav_host_fragment);
                    controller.navigate(R.id.citySelectDialogFragment, null, null);
                    dialogInterface.dismiss();
                    return;
                }
            case 1:
                {
                    ProductLogisticInfoFragment fragment = (ProductLogisticInfoFragment) this.target;
                    // The product id comes from the fragment's navigation args.
                    fragment.requestLogisticInfo(fragment.getArgs().productId);
                    return;
                }
            default:
                {
                    ChangePasswordDialogFragment fragment = (ChangePasswordDialogFragment) this.target;
                    // Looks up the controller through the fragment hierarchy, so this throws if
                    // the fragment is not inside a navigation host.
                    NavController controller = NavHostFragment.findNavController(fragment);
                    controller.popBackStack();
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}

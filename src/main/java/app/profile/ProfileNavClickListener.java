/*
 * Dispatches a profile navigation click by an integer code that is fixed at construction. The
 * codes open about, the shops map, help, loyalty history, login and city selection. Loyalty
 * history is the only destination given real arguments; login gets a null argument bundle, and the
 * rest get an empty Bundle. Every branch resolves the controller from the held fragment at the
 * moment of the click.
 */
package app.profile;

import androidx.core.os.BundleKt;
import android.os.Bundle;
import androidx.core.os.BundleKt;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import androidx.core.os.BundleKt;
import kotlin.Pair;

import androidx.core.os.BundleKt;
import ru.torrodex.mobileapp.R;
import androidx.core.os.BundleKt;
import ru.torrodex.mobileapp.presentation.ui.profile.ProfileFragment;

/**
 * Обработчик навигационных нажатий в профиле
 */
public final class ProfileNavClickListener implements View.OnClickListener {

    /**
     * The value is fixed when the listener is created; the same code maps to a different screen
     * here than in the other profile listeners.
     */
    public final int action;

    public final ProfileFragment fragment;

    public ProfileNavClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Declared once so that each case can assign it; case 1 chains the lookup and does not use
        // it.
        NavController controller;
        // Codes 0–5 are handled explicitly. Any other value falls to sendEmail.
        switch (action) {
            case 0:
                int requestCode = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_aboutFragment, new Bundle(), null);
                break;
            case 1:
                requestCode = ProfileFragment.RESULT_CODE;
                NavHostFragment.findNavController(fragment).navigate(R.id.action_profileFragment_to_shopsMapFragment, new Bundle(), null);
                break;
            case 2:
                requestCode = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_helpFragment, new Bundle(), null);
                break;
            case 3:
                requestCode = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                Pair[] pairs = new Pair[2];
                // bundleOf stores the boxed 0 as an int under points, and the null email as a null
                // entry, so the destination receives both keys.
                Integer points2 = 0;
                pairs[0] = new Pair<>("points", points2);
                pairs[1] = new Pair<>("email", null);
                // The loyalty history action is called from the profile fragment's controller with
                // points fixed at 0, not with any real balance.
                controller.navigate(R.id.action_fragment_membership_card_to_loyalty_history, BundleKt.bundleOf(pairs), null);
                break;
            case 4:
                requestCode = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                // Passes null instead of an empty Bundle, so the login destination receives no
                // arguments beyond the defaults it declares.
                controller.navigate(R.id.action_global_loginFragment, null, null);
                break;
            case 5:
                requestCode = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_citySelectDialogFragment, new Bundle(), null);
                break;
            default:
                requestCode = ProfileFragment.RESULT_CODE;
                // Every code outside 0 to 5 reaches this branch, including negative values.
                fragment.sendEmail();
                break;
        }
    }
}

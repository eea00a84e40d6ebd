/*
 * Click handler for the profile settings screen with two actions, chosen at construction. Action 0
 * navigates up from the fragment. Any other action navigates to the change-password dialog with an
 * empty Bundle and no navigation options. Both resolve the NavController through NavHostFragment,
 * so the fragment must be hosted in a navigation graph when clicked.
 */
package app.profile.settings;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment;

public final class ProfileSettingsClickListener implements View.OnClickListener {
    public final ProfileSettingsFragment fragment;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ProfileSettingsFragment fragment = this.fragment;
                int flag = ProfileSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController navController = NavHostFragment.findNavController(fragment);
                Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
                navController.navigateUp();
                break;
            default:
                ProfileSettingsFragment fragment2 = this.fragment;
                int flag2 = ProfileSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                NavController navController2 = NavHostFragment.findNavController(fragment2);
                Intrinsics.checkNotNullExpressionValue(navController2, "NavHostFragment.findNavController(this)");
                // The destination comes from a graph action id, so navigate succeeds only when the
                // current destination defines that action and throws otherwise.
                navController2.navigate(R.id.action_profileSettingsFragment_to_changePasswordDialogFragment, new Bundle(), null);
                break;
        }
    }

    public ProfileSettingsClickListener(ProfileSettingsFragment profileSettingsFragment, int i) {
        this.action = i;
        this.fragment = profileSettingsFragment;
    }
}

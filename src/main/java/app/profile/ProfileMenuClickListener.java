/*
 * Dispatches a click in the profile menu by an integer code that is fixed at construction. The
 * codes lead to city selection, an account-deletion notice, help, chat, notification settings and
 * shopping history. The navigation calls resolve the controller from the held fragment at click
 * time, so a click after the fragment has left its navigation host fails inside findNavController.
 */
package app.profile;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.fragments.BaseFragment;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.profile.ProfileFragment;

/**
 * Обработчик нажатий в меню профиля
 */
public final class ProfileMenuClickListener implements View.OnClickListener {

    /**
     * Chosen by whoever creates the listener; one instance is expected per menu entry, each with
     * its own fixed code.
     */
    public final int action;

    public final ProfileFragment fragment;

    public ProfileMenuClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0–5 are handled explicitly. Any other value, including negatives, falls to
        // sendEmail.
        switch (action) {
            case 0:
                int requestCode = ProfileFragment.RESULT_CODE;
                NavController controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_citySelectDialogFragment, new Bundle(), null);
                break;
            case 1:
                requestCode = ProfileFragment.RESULT_CODE;
                ((BaseFragment) fragment).showMessageDialog("Для удаления аккаунта обратитесь в Чат с поддержкой. Аккаунт будет удален в течение 30 календарных дней после обращения.", "Удаление аккаунта", null, null);
                break;
            case 2:
                requestCode = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                // Opens help with an empty Bundle and no NavOptions, the same as the other
                // navigation branches.
                controller.navigate(R.id.action_profileFragment_to_helpFragment, new Bundle(), null);
                break;
            case 3:
                requestCode = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_global_chatFragment, new Bundle(), null);
                break;
            case 4:
                requestCode = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_notificationSettingsDialogFragment, new Bundle(), null);
                break;
            case 5:
                requestCode = ProfileFragment.RESULT_CODE;
                controller = NavHostFragment.findNavController(fragment);
                controller.navigate(R.id.action_profileFragment_to_shoppingHistoryFragment, new Bundle(), null);
                break;
            default:
                requestCode = ProfileFragment.RESULT_CODE;
                // Delegates to the fragment, which owns the email action; this listener adds no
                // arguments of its own.
                fragment.sendEmail();
                break;
        }
    }
}

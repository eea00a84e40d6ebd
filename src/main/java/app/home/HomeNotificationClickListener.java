/*
 * Handles two taps on HomeFragment, chosen by the action code. Code 0 dismisses the notification
 * in three places: the stored flag, the view model's holder and the visible group. Any other code
 * navigates to the help destination.
 */
package app.home;

import android.content.SharedPreferences;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ru.torrodex.mobileapp.databinding.FragmentHomeBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel;

public final class HomeNotificationClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeNotificationClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HomeFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                HomeViewModel homeViewModel = fragment.getHomeViewModel();
                SharedPreferences prefs = homeViewModel.getPrefs();
                Intrinsics.checkNotNullParameter(prefs, "<this>");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                // Writing false stores the dismissal in the view model's SharedPreferences; apply
                // writes to disk asynchronously, so the tap does not wait for the write.
                editor.putBoolean("YELLOW_NOTIFICATION_STATE", false);
                editor.apply();
                // An EMPTY event with no data replaces the holder's value, so observers of the
                // holder receive the cleared state.
                homeViewModel.getNotificationHolder().setValue(new DataEvent<>(DataEvent.Status.EMPTY, null, null));
                FragmentHomeBinding binding = fragment.binding;
                // If binding is null, this path throws UninitializedPropertyAccessException after
                // the preference and the holder have already been updated, so only the group stays
                // visible.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Group group = binding.notificationGroup;
                Intrinsics.checkNotNullExpressionValue(group, "binding.notificationGroup");
                // 8 is View.GONE, so the group is hidden and takes no layout space.
                group.setVisibility(8);
                return;
            default:
                HomeFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                NavController findNavController = NavHostFragment.findNavController(fragment2);
                Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
                // Any non-zero code lands here and navigates to the help destination with no
                // arguments or navigation options.
                findNavController.navigate(R.id.helpFragment, null, null);
                return;
        }
    }
}

/*
 * Firebase value listener that switches the app between closed and normal mode from the
 * isClosedMode flag. When the flag is true, it sets the activity's regionDialogShown, navigates
 * home, and then opens the app-disable destination with a title, message and button text read from
 * the snapshot. Each of these texts falls back to a built-in Russian default. Any other flag value
 * clears regionDialogShown and navigates home. Every navigation is skipped while the activity's
 * navController is null.
 */
package app.observers;

import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.listeners.BundleFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.MainActivity;

public final class ClosedModeListener implements ValueEventListener {
    public final MainActivity activity;

    public ClosedModeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the fallback only for null; any other value becomes its String.valueOf form.
     */
    private static String textOr(Object value, String fallback) {
        return value == null ? fallback : String.valueOf(value);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Boolean bool = snapshot.child("isClosedMode").getValue(new ClosedModeFlag());
        Boolean bool2 = snapshot.child("isClosedModeTest").getValue(new ClosedModeTestFlag());
        // Only an explicit true enters closed mode; a missing flag is handled as open.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            MainActivity mainActivity = this.activity;
            mainActivity.regionDialogShown = true;
            NavController navController = mainActivity.navController;
            if (navController != null) {
                NavigationHelper.navigateTo(navController, R.id.global_to_home_inclusive, (NavOptions) null);
            }
            String title = "Приложение недоступно";
            String message = "Мы временно приостанавливаем работу приложения";
            String buttonText;
            try {
                // Turns literal backslash-n sequences from the database into real line breaks, so
                // "A\\nB" is shown on two lines.
                title = StringsKt.replace(
                        textOr(snapshot.child("closedModeTitle").getValue(new ClosedModeTitle()), title),
                        "\\n", "\n", false);
                message = StringsKt.replace(
                        textOr(snapshot.child("closedModeText").getValue(new ClosedModeText()), message),
                        "\\n", "\n", false);
                buttonText = StringsKt.replace(
                        textOr(snapshot.child("closedMessageButton").getValue(new ClosedModeButtonText()), "Закрыть"),
                        "\\n", "\n", false);
            } catch (Exception e4) {
                // Title and message keep whatever was assigned before the exception, and the
                // button text goes back to its default.
                Log.e("ClosedModeError", String.valueOf(e4.getMessage()));
                buttonText = "Закрыть";
            }
            NavController navController2 = this.activity.navController;
            if (navController2 != null) {
                // Uses the same three keys that CatalogModeFragmentArgs.fromBundle requires.
                Bundle bundle = BundleFactory.bundleOf("title", title, "message", message);
                bundle.putString("messageButton", buttonText);
                navController2.navigate(R.id.global_to_app_disable_inclusive, bundle, null);
                return;
            }
            return;
        }
        MainActivity mainActivity2 = this.activity;
        // Reached when the flag is false or null.
        mainActivity2.regionDialogShown = false;
        NavController navController3 = mainActivity2.navController;
        if (navController3 != null) {
            NavigationHelper.navigateTo(navController3, R.id.global_to_home_inclusive, (NavOptions) null);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Read errors are ignored.
    }
}

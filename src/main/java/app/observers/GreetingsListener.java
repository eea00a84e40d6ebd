/*
 * Firebase value listener that decides whether to show the startup greetings dialog, using remote
 * flags and text. Switching greetings off clears the stored previous message. A dialog is
 * considered only when greetings are explicitly on and isTechProblems is explicitly false. A
 * message that differs from the stored one is saved and then shown. Any exception is swallowed.
 */
package app.observers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import checkout.prefs.RecipientPreferences;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ru.torrodex.mobileapp.presentation.ui.MainActivity;

public final class GreetingsListener implements ValueEventListener {
    public final MainActivity activity;

    public GreetingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        try {
            Boolean bool = snapshot.child("isShowGreetings").getValue(new GreetingsFlag());
            Boolean bool2 = snapshot.child("isTechProblems").getValue(new TechProblemsFlag());
            if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                RecipientPreferences preferences = this.activity.getPrefsHelper();
                // An empty string makes any later non-empty message count as new: "" compared with
                // "Hi" differs, so "Hi" is saved and shown.
                preferences.editor.putString(preferences.previousGreetingsMessageKey, "").apply();
            }
            // A null value in either flag also stops here, so a missing isTechProblems suppresses
            // the dialog.
            if (!Intrinsics.areEqual(bool, Boolean.TRUE) || !Intrinsics.areEqual(bool2, Boolean.FALSE)) {
                return;
            }
            String str = snapshot.child("greetingsMessage").getValue(new GreetingsMessage());
            String str2 = snapshot.child("greetingsTitle").getValue(new GreetingsTitle());
            if (str != null) {
                str = StringsKt.replace(str, "\\n", "\n", false);
            }
            RecipientPreferences preferences2 = this.activity.getPrefsHelper();
            // The comparison uses the converted text, which matches what gets stored below.
            if (!Intrinsics.areEqual(preferences2.sharedPreferences.getString(preferences2.previousGreetingsMessageKey, null), str)) {
                // A null remote message that differs from a stored one shows nothing and leaves
                // the stored value unchanged.
                if (str != null) {
                    RecipientPreferences preferences3 = this.activity.getPrefsHelper();
                    preferences3.editor.putString(preferences3.previousGreetingsMessageKey, str).apply();
                    this.activity.showStartupDialog(str2, str);
                    return;
                }
                return;
            }
            // The same message is shown again only while it has not been marked as shown.
            RecipientPreferences preferences4 = this.activity.getPrefsHelper();
            if (preferences4.sharedPreferences.getBoolean(preferences4.isGreetingsShownKey, false) || str == null) {
                return;
            }
            this.activity.showStartupDialog(str2, str);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Read errors are ignored.
    }
}

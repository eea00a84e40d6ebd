/*
 * Firebase value listener that copies the remote isCatalogMode and isCatalogModeTest flags into
 * the activity's preferences. When the remote catalog flag differs from the stored one, it saves
 * any non-null value and then passes the flag and the snapshot to the activity's
 * handleCatalogModeState. The test flag is only saved, and only when it is non-null and has
 * changed. Any exception is swallowed, so writes made before a failure stay in place.
 */
package app.observers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import checkout.prefs.RecipientPreferences;
import kotlin.jvm.internal.Intrinsics;
import ru.torrodex.mobileapp.presentation.ui.MainActivity;

public final class CatalogModeListener implements ValueEventListener {
    public final MainActivity activity;

    public CatalogModeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        try {
            Boolean bool = snapshot.child("isCatalogMode").getValue(new CatalogModeFlag());
            Boolean bool2 = snapshot.child("isCatalogModeTest").getValue(new CatalogModeTestFlag());
            // Comparing through areEqual means that a remote null which differs from the stored
            // value also counts as a change.
            if (!Intrinsics.areEqual(this.activity.getPrefsHelper().isCatalogMode(), bool)) {
                if (bool != null) {
                    MainActivity mainActivity = this.activity;
                    boolean booleanValue = bool.booleanValue();
                    RecipientPreferences preferences = mainActivity.getPrefsHelper();
                    preferences.editor.putBoolean(preferences.isCatalogModeKey, booleanValue).apply();
                }
                MainActivity mainActivity2 = this.activity;
                // Called even when bool is null, so handleCatalogModeState receives a null state
                // whenever the remote flag is missing.
                mainActivity2.handleCatalogModeState(bool, snapshot);
            }
            if (!Intrinsics.areEqual(this.activity.getPrefsHelper().isCatalogModeTest(), bool2) && bool2 != null) {
                MainActivity mainActivity3 = this.activity;
                boolean booleanValue2 = bool2.booleanValue();
                RecipientPreferences preferences2 = mainActivity3.getPrefsHelper();
                preferences2.editor.putBoolean(preferences2.isCatalogModeTestKey, booleanValue2).apply();
            }
        } catch (Exception e4) {
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Read errors are ignored.
    }
}

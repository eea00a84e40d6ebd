package app.checkout.split;

import android.os.Bundle;

import ru.torrodex.mobileapp.R;

import strings.StringFormatter;

import app.coroutine.f0_2;

/**
 * Navigation action to the pickup map. It carries a single string argument under the key "filter".
 */
public final class ActionSplitToPickupMap implements androidx.navigation.p_2 {

    public final String filter;

    /**
     * The default is a two-character string of double quotes, not an empty string.
     */
    public ActionSplitToPickupMap() {
        this.filter = "\"\"";
    }

    public ActionSplitToPickupMap(String filter) {
        this.filter = filter;
    }

    @Override
    public int b() {
        return R.id_2.action_split_to_pickup_map;
    }

    @Override
    public Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putString("filter", this.filter);
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionSplitToPickupMap) || !f0_2.i(this.filter, ((ActionSplitToPickupMap) obj).filter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Requires a non-null filter. A null here throws NullPointerException.
        return this.filter.hashCode();
    }

    @Override
    public String toString() {
        return StringFormatter.concat("ActionSplitToPickupMap(filter=", this.filter, ")");
    }
}

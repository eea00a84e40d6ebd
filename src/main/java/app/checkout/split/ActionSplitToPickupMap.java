/*
 * Navigation direction for the split-to-pickup-map action that carries one filter string.
 * getArguments packs it into a Bundle under the key filter, and equality, hashing and the text
 * form depend on that string alone.
 */
package app.checkout.split;

import android.os.Bundle;

import ru.torrodex.mobileapp.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionSplitToPickupMap implements NavDirections {

    public final String filter;

    public ActionSplitToPickupMap() {
        // The no-argument form supplies a fixed literal as the filter, so the field is non-null on
        // this path.
        this.filter = "\"\"";
    }

    public ActionSplitToPickupMap(String filter) {
        this.filter = filter;
    }

    @Override
    public int getActionId() {
        return R.id.action_split_to_pickup_map;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on every call, so changes made by one reader don't reach another.
        Bundle bundle = new Bundle();
        bundle.putString("filter", this.filter);
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionSplitToPickupMap) || !Intrinsics.areEqual(this.filter, ((ActionSplitToPickupMap) obj).filter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unlike equals, which compares through a null-tolerant check, this dereferences filter
        // and so needs a non-null value.
        return this.filter.hashCode();
    }

    @Override
    public String toString() {
        return "ActionSplitToPickupMap(filter=" + this.filter + ")";
    }
}

package app.checkout.pickup;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.text.StringsKt;
import ru.torrodex.mobileapp.domain.models.delivery.Address;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpListFragment;

/**
 * Filters the list fragment's adapter as the search text changes.
 */
public final class PickupSearchWatcher implements TextWatcher {

    public final PickUpListFragment fragment;

    public PickupSearchWatcher(PickUpListFragment pickUpListFragment) {
        this.fragment = pickUpListFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Collection collection;
        // Searches pickupList when it has entries, otherwise items.
        Collection pickupList = this.fragment.pickupList;
        if (pickupList == null || pickupList.isEmpty()) {
            collection = this.fragment.items;
        } else {
            collection = this.fragment.pickupList;
        }
        // A null source or a missing adapter leaves the adapter list unchanged.
        if (collection != null) {
            PickupAddressAdapter pickupAddressAdapter = this.fragment.adapter;
            if (pickupAddressAdapter != null) {
                ArrayList filtered = new ArrayList();
                for (Object element : collection) {
                    PickupInfo pickupInfo = (PickupInfo) element;
                    Address address = pickupInfo.getAddress();
                    String street;
                    // Keep points whose street or name contains the query, ignoring case; an empty
                    // query keeps every point, so clearing the text lists them all again
                    boolean matches = String.valueOf(editable).length() == 0 || address != null && (street = address.getStreet()) != null
                            && StringsKt.contains(street, String.valueOf(editable), true);
                    // The name is checked only when the street does not match. A null street and a
                    // null name never match a non-empty query.
                    if (!matches) {
                        String name = pickupInfo.getName();
                        matches = name != null && StringsKt.contains(name, String.valueOf(editable), true);
                    }
                    if (matches) {
                        filtered.add(element);
                    }
                }
                // The adapter gets a new list, and the source collection is never changed.
                pickupAddressAdapter.items = filtered;
                pickupAddressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

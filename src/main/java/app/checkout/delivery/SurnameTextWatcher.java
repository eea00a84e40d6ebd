/*
 * Copies the last-name field into the adapter's lastName after each edit, so the adapter has the
 * latest text without reading the view; only afterTextChanged acts.
 */
package app.checkout.delivery;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the adapter's lastName in step with the another-person form: every edit of the field stores
 * the recipient's last name.
 */
public final class SurnameTextWatcher implements TextWatcher {
    public final AddressListAdapter adapter;
    public final AddressListAdapter.FooterViewHolder holder;

    public SurnameTextWatcher(AddressListAdapter adapter, AddressListAdapter.FooterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable becomes an empty string, so lastName never turns null through this
        // watcher.
        this.adapter.lastName = s == null ? "" : s.toString();
    }
}

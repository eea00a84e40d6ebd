package app.checkout.delivery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.torrodex.mobileapp.R;

/**
 * Dropdown adapter for address suggestion names. A click reports the index of the row's name in the
 * unfiltered list, not the text.
 */
public final class SuggestionAdapter extends ArrayAdapter<String> {

    public final SuggestionClickCallback suggestionCallback;
    public List<String> items;

    public interface SuggestionClickCallback {
        void onSuggestionClicked(int i);
    }

    public SuggestionAdapter(Context context, int i, List<String> list, SuggestionClickCallback suggestionAddressCallback) {
        super(context, i, i, list);
        Intrinsics.checkNotNullParameter(suggestionAddressCallback, "suggestionAddressCallback");
        this.items = list;
        this.suggestionCallback = suggestionAddressCallback;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not used, so every call inflates a new row.
        View itemView = ViewInflater.inflate(viewGroup, "parent", R.layout.item_address_suggestion, viewGroup, false);
        // The row shows the adapter's item, which the dropdown's filter may have narrowed.
        final String item = getItem(i);
        ((TextView) itemView.findViewById(R.id.address_suggestion)).setText(item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // The shown name's index in the unfiltered items is passed back, so the callback
                // must index a list in the same order as items.
                suggestionCallback.onSuggestionClicked(items.indexOf(item));
            }
        });
        return itemView;
    }
}

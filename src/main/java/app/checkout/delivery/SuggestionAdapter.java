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
 * Dropdown adapter for address suggestion names. A click reports the row index, not the text.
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
        ((TextView) itemView.findViewById(R.id.address_suggestion)).setText(this.items.get(i));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // The captured position is passed back, so the callback must index a list in the
                // same order as items.
                suggestionCallback.onSuggestionClicked(i);
            }
        });
        return itemView;
    }
}

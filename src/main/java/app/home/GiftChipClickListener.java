/*
 * Click handler for a gift chip. It logs the chip's index and text, then scrolls the fragment's
 * gifts list to the adapter position that giftRanges maps for the chip's text value. All four
 * values are fixed at construction, so each chip carries its own listener.
 */
package app.home;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import ru.torrodex.mobileapp.databinding.FragmentHomeBinding;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

public final class GiftChipClickListener implements View.OnClickListener {
    /**
     * Used only in the log message.
     */
    public final int index;
    /**
     * An int used as the lookup key into giftRanges and logged as a number.
     */
    public final int text;
    public final HomeFragment fragment;
    /**
     * Raw Map whose values are read as Number positions; it is keyed by the boxed text value.
     */
    public final Map giftRanges;

    public GiftChipClickListener(int i, int i2, HomeFragment homeFragment, Map map) {
        this.index = i;
        this.text = i2;
        this.fragment = homeFragment;
        this.giftRanges = map;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        int i2 = this.text;
        HomeFragment homeFragment = this.fragment;
        Map map = this.giftRanges;
        // A null fragment or map fails here before any lookup is made.
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(map, "$giftRanges");
        Log.d("Home", "Gift chip selected: index - " + i + "; text - " + i2);
        FragmentHomeBinding binding = homeFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.giftsRv;
        // The int is boxed to an Integer key; for example, if giftRanges maps 7 to 12, a chip with
        // text 7 scrolls giftsRv to position 12.
        Object obj = map.get(i2);
        // A text with no entry in the map gives null here, and the click throws instead of
        // scrolling.
        Intrinsics.checkNotNull(obj);
        // scrollToPosition jumps without animation and needs a layout manager on giftsRv.
        recyclerView.scrollToPosition(((Number) obj).intValue());
    }
}

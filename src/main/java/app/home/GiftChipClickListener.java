package app.home;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import app.databinding.CourierDeliveryBinding;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

/**
 * Scrolls the pickup list to the position that giftRanges maps to the tapped chip's text value.
 */
public final class GiftChipClickListener implements View.OnClickListener {
    public final int index;
    public final int text;
    public final HomeFragment fragment;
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
        int i3 = HomeFragment.DEFAULT_INDEX;
        ve.f0_2.m(homeFragment, "this$0");
        ve.f0_2.m(map, "$giftRanges");
        Log.d("Home", "Gift chip selected: index - " + i + "; text - " + i2);
        CourierDeliveryBinding binding = homeFragment.binding;
        // A click while binding is null ends in an exception instead of a scroll.
        if (binding == null) {
            ve.f0_2.x("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.pickupList;
        // i2 is boxed to Integer, so the map's keys must be Integer for the lookup to match.
        Object obj = map.get(i2);
        ve.f0_2.k(obj);
        recyclerView.i0(((Number) obj).intValue());
    }
}

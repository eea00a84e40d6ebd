/*
 * Turns taps on AgeCategoryAdapter items into a call to the adapter's AgeFilterListener. The
 * action code chosen at construction picks the data. Code 0 reports the age group's own title and
 * filter map. Any other value reports the text and filter map of the group's subcategory at index
 * 2.
 */
package app.home;

import android.view.View;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup;

public final class AgeClickListener implements View.OnClickListener {
    /**
     * 0 selects the whole group; every other value falls to the subcategory branch, as the
     * adapter's code 1 does.
     */
    public final int action;
    public final AgeCategoryAdapter adapter;
    public final AgeGroup age;

    public AgeClickListener(AgeCategoryAdapter adapter, AgeGroup age, int action) {
        this.action = action;
        this.adapter = adapter;
        this.age = age;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> map;
        List<AgeGroup.Subcategory> subcategories;
        AgeGroup.Subcategory subcategory;
        AgeGroup.Subcategory subcategory2;
        switch (this.action) {
            case 0:
                AgeCategoryAdapter adapter = this.adapter;
                AgeGroup age = this.age;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(age, "$age");
                AgeCategoryAdapter.AgeFilterListener ageFilterListener = adapter.listener;
                String title = age.getTitle();
                // A null title becomes an empty string, so the listener always gets a non-null
                // title on this path.
                if (title == null) {
                    title = "";
                }
                ageFilterListener.onFilterSelected(title, age.getFilterMap());
                return;
            default:
                AgeCategoryAdapter adapter2 = this.adapter;
                AgeGroup age2 = this.age;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(age2, "$age");
                AgeCategoryAdapter.AgeFilterListener ageFilterListener2 = adapter2.listener;
                // Stays empty unless the list, entry 2 and that entry's text are all non-null.
                String subcategoryText = "";
                subcategories = age2.getSubcategories();
                if (subcategories != null) {
                    subcategory = subcategories.get(2);
                    if (subcategory != null) {
                        String text = subcategory.getText();
                        if (text != null) {
                            subcategoryText = text;
                        }
                    }
                }
                // The list is read again for the filter map. If the list or entry 2 is null, the
                // listener gets a null map together with an empty title.
                subcategories = age2.getSubcategories();
                if (subcategories != null && (subcategory2 = subcategories.get(2)) != null) {
                    map = subcategory2.getFilterMap();
                } else {
                    map = null;
                }
                ageFilterListener2.onFilterSelected(subcategoryText, map);
                return;
        }
    }
}

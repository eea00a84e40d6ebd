/*
 * Receives every filter choice in one call: category id, sort id, three on/off flags, a key-value
 * filter map and a list of parent-category menu items.
 */
package app.catalog.ui;

import java.util.List;
import java.util.Map;

import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem;

public interface ProductFiltersCallback {
    void onFiltersApplied(
            String newCategoryId,
            String sortId,
            boolean isAvailable,
            boolean isOnSale,
            boolean isNew,
            Map<String, String> filterMap,
            List<MainMenuItem> filterParentCategory
    );
}

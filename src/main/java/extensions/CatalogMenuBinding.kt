/*
 * Binds one catalogue menu row's views from a MainMenuItem and wires its tap to the filters
 * callback.
 */
package extensions

import android.view.View
import app.cart.mapper.ViewUtils
import app.catalog.ui.ProductFiltersCallback
import app.listeners.ClickActionHandler
import ru.torrodex.mobileapp.databinding.ItemCatalogMenuBinding
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

/**
 * Shows one catalogue menu row: its name, its icon when showIcon is set, and a tap that hands the
 * row to the listener.
 */
fun ItemCatalogMenuBinding.bind(item: MainMenuItem, showIcon: Boolean, listener: ProductFiltersCallback) {
    title.text = item.name
    iconIv.visibility = if (showIcon) View.VISIBLE else View.GONE
    // The image is loaded only when the icon is visible and its string is non-empty; otherwise no
    // load is started.
    if (showIcon && item.icon.isNotEmpty()) {
        ViewUtils.loadImage(iconIv, item.icon)
    }
    root.setOnClickListener(ClickActionHandler(listener, item, 0))
}

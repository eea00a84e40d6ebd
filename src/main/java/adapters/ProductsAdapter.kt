/*
 * Fills the shared suggestion layout with product names. Each row's item id comes from the product
 * id string, parsed or hashed, or from the position when there is no id.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.mapper.ViewUtils
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.data.dto.products.ProductShortInfoWithPrice
import ru.torrodex.mobileapp.databinding.ItemSearchSuggestionBinding

/**
 * Product rows of the search suggestions; a tap on a product with an id goes to the listener.
 */
class ProductsAdapter(@JvmField val listener: OnProductClickListener) :
    RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {

    /**
     * Replacing the list does not refresh the view by itself, so the owner must notify the adapter
     * afterwards.
     */
    var products: List<ProductShortInfoWithPrice> = emptyList()

    interface OnProductClickListener {
        fun onSuggestedProductSelected(v: View, product: ProductShortInfoWithPrice)
    }

    class ProductViewHolder(val binding: ItemSearchSuggestionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = products.size

    /**
     * Product ids are numeric strings; other ids fall back to their hash.
     */
    override fun getItemId(position: Int): Long {
        // A product without an id uses its position, so the third row (position 2) gets id 2.
        val id = products[position].id ?: return position.toLong()
        // For example "42" gives 42, while "abc" gives its hash masked to the low 31 bits, a value
        // from 0 to 2147483647.
        return id.toLongOrNull() ?: id.hashCode().toLong().and(0x7fffffff)
    }

    /**
     * Categories and products share one list whose view types are not isolated, so each adapter
     * has its own type and its rows never take the other's view holders.
     */
    override fun getItemViewType(position: Int): Int = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(ItemSearchSuggestionBinding.bind(ViewUtils.inflate(parent, R.layout.item_search_suggestion)))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        holder.binding.suggestionTv.text = product.name
        // Set anew on each bind, so a recycled row reports the product it now shows.
        holder.binding.root.setOnClickListener { view ->
            if (product.id != null) listener.onSuggestedProductSelected(view, product)
        }
    }
}

/*
 * Shows category titles as suggestion rows. A category without an id takes its item id from its
 * position: position 3 gives -4, and id 5 gives -6.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.mapper.ViewUtils
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.data.dto.categories.Category
import ru.torrodex.mobileapp.databinding.ItemSearchSuggestionBinding

/**
 * Category rows of the search suggestions; a tap on a category with an id goes to the listener.
 */
class CategoriesAdapter(@JvmField val listener: OnCategoryClickListener) :
    RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    /**
     * Assigning a new list does not refresh the view by itself, so the owner must notify the
     * adapter after setting it.
     */
    var categories: List<Category> = emptyList()

    interface OnCategoryClickListener {
        // Called only for categories whose id is not null; taps on the others are dropped in
        // onBindViewHolder.
        fun onSuggestedCategorySelected(v: View, category: Category)
    }

    class CategoryViewHolder(val binding: ItemSearchSuggestionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = categories.size

    /**
     * Category ids, negated so that they never meet the product ids of the shared suggestion list.
     */
    override fun getItemId(position: Int): Long = -(categories[position].id ?: position.toLong()) - 1

    /**
     * Categories and products share one list whose view types are not isolated, so each adapter
     * has its own type and its rows never take the other's view holders.
     */
    override fun getItemViewType(position: Int): Int = 1

    /**
     * Every view type inflates the same suggestion layout, so only the type number keeps these
     * rows apart from product rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(ItemSearchSuggestionBinding.bind(ViewUtils.inflate(parent, R.layout.item_search_suggestion)))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.suggestionTv.text = category.title
        // A fresh listener is set on each bind, so a recycled row reports the category it now
        // shows.
        holder.binding.root.setOnClickListener { view ->
            if (category.id != null) listener.onSuggestedCategorySelected(view, category)
        }
    }
}

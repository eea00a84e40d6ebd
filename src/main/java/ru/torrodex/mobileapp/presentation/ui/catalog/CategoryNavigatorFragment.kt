/*
 * Shows one level of subcategories as a ListView built from navigation arguments, and routes taps
 * on them. onViewCreated copies subCats from the arguments, appends one extra entry and hands the
 * list to CategoryMenuAdapter, which passes this fragment as the callback for every row.
 * onFiltersApplied then does one of three things: it opens this same screen again for a deeper
 * level, opens the product listing, or opens the all-sports screen.
 */
package ru.torrodex.mobileapp.presentation.ui.catalog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.ItemCatalogMenuBinding
import app.catalog.ui.CategoryNavigatorFragmentArgs
import app.catalog.ui.NavigatorMenuListener
import app.catalog.ui.ProductFiltersCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.torrodex.mobileapp.databinding.FragmentCategoryNavigatorBinding
import extensions.bind
import app.fragments.BaseFragment
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

class CategoryNavigatorFragment : BaseFragment(), ProductFiltersCallback {

    private val args: CategoryNavigatorFragmentArgs by navArgs()

    private lateinit var binding: FragmentCategoryNavigatorBinding

    /**
     * Checks the five child views in layout order. id is updated before each lookup, so the
     * exception names the first one missing; for example, it names searchLyt when the first three
     * are found and that one is not.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_category_navigator, container, false)
        var id = R.id.appBarLyt
        val appBarLyt = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLyt)
        if (appBarLyt != null) {
            id = R.id.listingLv
            val listingLv = ViewBindings.findChildViewById<ListView>(view, R.id.listingLv)
            if (listingLv != null) {
                id = R.id.searchEt
                val searchEt = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.searchEt)
                if (searchEt != null) {
                    id = R.id.searchLyt
                    val searchLyt = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.searchLyt)
                    if (searchLyt != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            binding = FragmentCategoryNavigatorBinding(
                                view as RelativeLayout, appBarLyt, listingLv, searchEt, searchLyt, toolbar
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnMenuItemClickListener(NavigatorMenuListener(this, 0))
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Each value comes from a bundle key of the same name, set by onFiltersApplied either here
        // or in CatalogFragment.
        val rootCategoryId = args.categoryId
        // A mutable copy lets one entry be appended without changing the argument list.
        val items = args.subCats.toMutableList()
        val showIcons = args.showIcons
        val showAllLevels = args.showAllSports
        binding.toolbar.title = args.title
        // the last entry opens either the whole category or the list of all sports
        items.add(
            if (!showAllLevels) {
                // Uses the id of the category being shown, so this entry stands for that whole
                // category rather than one of its children.
                MainMenuItem(
                    id = rootCategoryId,
                    name = "\u0421\u043c\u043e\u0442\u0440\u0435\u0442\u044c \u0432\u0441\u0435 \u0442\u043e\u0432\u0430\u0440\u044b",
                    subMenu = emptyList()
                )
            } else {
                // Its id is the value onFiltersApplied checks to open the all-sports screen
                // instead of a listing.
                MainMenuItem(
                    id = "all-sports",
                    code = "all-sports",
                    name = "\u0412\u0441\u0435 \u0432\u0438\u0434\u044b \u0441\u043f\u043e\u0440\u0442\u0430",
                    subMenu = emptyList()
                )
            }
        )

        // The same showIcons value applies to every row, unlike CatalogFragment, where the flag is
        // decided per row.
        binding.listingLv.adapter = CategoryMenuAdapter(requireContext(), items, showIcons, this)
    }

    override fun onFiltersApplied(
        categoryId: String,
        title: String,
        showIcons: Boolean,
        showAllLevels: Boolean,
        isSaleNode: Boolean,
        filters: Map<String, String>,
        subCats: List<MainMenuItem>
    ) {
        // Order matters here. subCats are checked first, so an entry with children always goes one
        // level deeper, even if its id is all-sports. The bundle carries the keys that the args
        // above read back.
        if (subCats.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("categoryId", categoryId)
            bundle.putString("title", title)
            bundle.putBoolean("showIcons", showIcons)
            bundle.putBoolean("showAllSports", showAllLevels)
            bundle.putParcelableArray("subCats", subCats.toTypedArray())
            findNavController().navigate(R.id.action_categoryNavigatorFragment_self, bundle)
        } else if (categoryId != "all-sports") {
            val bundle = bundleOf("categoryId" to categoryId, "filters" to filters, "categoryTitle" to title)
            bundle.putBoolean("isSale", isSaleNode)
            findNavController().navigate(R.id.action_categoryNavigatorFragment_to_product_listing_graph, bundle)
        } else {
            // Only this leaf id opens the all-sports screen. It gets an empty bundle, so the title
            // and filters are dropped.
            findNavController().navigate(R.id.action_categoryNavigatorFragment_to_allSportsFragment, Bundle())
        }

    }

    private class CategoryMenuAdapter(
        context: Context,
        private val categories: List<MainMenuItem>,
        private val showIcons: Boolean,
        private val listener: ProductFiltersCallback
    ) : BaseAdapter() {

        /**
         * Taken from the context given at construction, which the fragment supplies as
         * requireContext().
         */
        private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        override fun getCount() = categories.size

        override fun getItem(i: Int) = categories[i]

        override fun getItemId(i: Int) = i.toLong()

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            // A recycled row view is reused when the ListView offers one. Otherwise
            // item_catalog_menu is inflated against the parent without attaching it, and either
            // way the row is bound again for position i.
            val result = view ?: inflater.inflate(R.layout.item_catalog_menu, viewGroup, false)
            ItemCatalogMenuBinding.bind(result).bind(categories[i], showIcons, listener)
            return result
        }
    }
}

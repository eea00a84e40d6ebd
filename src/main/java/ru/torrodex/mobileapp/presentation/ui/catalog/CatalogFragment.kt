/*
 * Shows the top level of the catalog menu and routes taps on its entries. The fragment asks
 * CatalogViewModel for the menu when its view is created, and the DataEventHandler built over
 * menuLiveData hands the loaded list to a private adapter, with refreshAction as its retry. Each
 * row gets the fragment as its ProductFiltersCallback, so a tap comes back to onFiltersApplied.
 * That method opens CategoryNavigatorFragment when the entry has subcategories and the product
 * listing otherwise.
 */
package ru.torrodex.mobileapp.presentation.ui.catalog

import ru.torrodex.mobileapp.presentation.ui.catalog.RefreshMenuAction
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.RetryAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.ItemCatalogMenuBinding
import app.catalog.ui.HiltCatalogFragment
import app.catalog.ui.ProductFiltersCallback
import app.catalog.ui.ToolbarMenuListener
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.ToolbarListBinding
import app.dataevent.DataEventContext as DataEventHandler
import app.cart.mapper.ViewUtils
import extensions.bind
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

class CatalogFragment : HiltCatalogFragment(), ProductFiltersCallback {

    private val catalogViewModel: CatalogViewModel by viewModels()

    private lateinit var binding: ToolbarListBinding

    /**
     * Retry hook for the data-event handler: it only asks the view model for the menu again, and
     * the result arrives through the same menuLiveData.
     */
    private val refreshAction = RetryAction { catalogViewModel.getMainMenu() }

    /**
     * Binds the layout by hand. id holds the view being looked up, so when one is missing the
     * exception names it: a found catalogRv with no toolbar gives a message naming toolbar.
     * binding must be set here because onViewCreated reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_catalog, container, false)
        var id = R.id.catalogRv
        val catalogRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.catalogRv)
        if (catalogRv != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                val root = view as CoordinatorLayout
                // catalogRv goes in the second position, which onViewCreated reads back as
                // binding.recyclerView.
                binding = ToolbarListBinding(root, catalogRv, toolbar)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this, 0))
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // The request runs on every view creation, so coming back to this screen loads the menu
        // again.
        catalogViewModel.getMainMenu()
        DataEventHandler(this, this, this, catalogViewModel.menuLiveData).apply {
            retryAction = refreshAction
            // Called with the loaded list. A new adapter is made each time, and it gets this
            // fragment so row taps come back to onFiltersApplied.
            valueHandler = {
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.adapter = CatalogMenuAdapter(it, this@CatalogFragment)
            }
        }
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
        // Non-empty subCats means the entry has a deeper level. The keys here are the ones
        // CategoryNavigatorFragment reads through its args, with showAllLevels stored under
        // showAllSports, and the list is passed as a Parcelable array.
        if (subCats.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("categoryId", categoryId)
            bundle.putString("title", title)
            bundle.putBoolean("showIcons", showIcons)
            bundle.putBoolean("showAllSports", showAllLevels)
            bundle.putParcelableArray("subCats", subCats.toTypedArray())
            findNavController().navigate(R.id.action_catalogFragment_to_categoryNavigatorFragment, bundle)
        } else {
            // The listing receives the title under "categoryTitle" and gets no subCats.
            val bundle = bundleOf("categoryId" to categoryId, "filters" to filters, "categoryTitle" to title)
            bundle.putBoolean("isSale", isSaleNode)
            findNavController().navigate(R.id.action_catalogFragment_to_productListingGraph, bundle)
        }
    }

    private class CatalogMenuAdapter(
        private val categories: List<MainMenuItem>,
        private val listener: ProductFiltersCallback
    ) : RecyclerView.Adapter<CatalogMenuAdapter.CatalogMenuViewHolder>() {

        override fun getItemCount() = categories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogMenuViewHolder {
            return CatalogMenuViewHolder(
                ItemCatalogMenuBinding.bind(ViewUtils.inflate(parent, R.layout.item_catalog_menu))
            )
        }

        /**
         * The sale flag is passed to bind in the place where CategoryNavigatorFragment passes
         * showIcons. The icon is set after bind, so these settings are applied last.
         */
        override fun onBindViewHolder(holder: CatalogMenuViewHolder, position: Int) {
            val category = categories[position]
            // the sale category is shown with its own icon
            val isSale = category.code == "rasprodazha"
            holder.binding.bind(category, isSale, listener)
            if (isSale) {
                holder.binding.iconIv.visibility = View.VISIBLE
                Glide.with(holder.binding.root.context)
                    .load(R.drawable.ic_sale_24dp)
                    .fitCenter()
                    .into(holder.binding.iconIv)
            }
        }

        inner class CatalogMenuViewHolder(val binding: ItemCatalogMenuBinding) : RecyclerView.ViewHolder(binding.root)
    }
}

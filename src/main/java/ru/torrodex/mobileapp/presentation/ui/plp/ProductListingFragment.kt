/*
 * Shows a category's products as a paged two-column grid, with a horizontal strip of subcategories
 * above it. The view model is scoped to the listing navigation graph, and the fragment only
 * observes it. Product pages go into productAdapter, and a new sort or a refresh event makes the
 * adapter reload. After a reload the grid scrolls back to the top. Taps on subcategories and
 * product cards navigate to other destinations with bundled arguments.
 */
package ru.torrodex.mobileapp.presentation.ui.plp

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.ProductCardDiffAdapter
import app.catalog.ProductCardListener
import dagger.hilt.android.AndroidEntryPoint
import ru.torrodex.mobileapp.databinding.FragmentProductListingBinding
import decorations.GridSpacingItemDecoration
import kotlinx.coroutines.launch
import app.filter.listener.ProductListingFragmentArgs
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory
import ru.torrodex.mobileapp.domain.models.product.ProductCard
import app.catalog.filter.SubcategoryAdapter

@AndroidEntryPoint
class ProductListingFragment : Fragment(), ProductCardListener, SubcategoryAdapter.SubcategoryClickListener {

    /**
     * Assigned in onCreateView, so every use in onViewCreated and the listeners comes after the
     * view exists; reading it earlier throws.
     */
    lateinit var binding: FragmentProductListingBinding

    /**
     * Belongs to the product_listing_graph back stack entry, so its state outlives this fragment's
     * view.
     */
    val viewModel by hiltNavGraphViewModels<ProductListingViewModel>(R.id.product_listing_graph)
    /**
     * Created with the fragment as the card listener; these fields live as long as the fragment
     * instance, not its view.
     */
    @JvmField
    val productAdapter = ProductCardDiffAdapter(this@ProductListingFragment)
    @JvmField
    val subcategoryAdapter = SubcategoryAdapter(this@ProductListingFragment)
    private val navArgs by navArgs<ProductListingFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.filterBtn.setOnClickListener {
            findNavController().navigate(R.id.action_productListingFragment_to_productListingFiltersDialogFragment)
        }
        binding.sortBtn.setOnClickListener {
            // The sorting sheet shares this screen's view model, so it is shown directly
            ProductListingSortingBottomSheetDialogFragment(viewModel).show(childFragmentManager, null)
        }

        // The grid is visible only when the refresh state is NotLoading, so it stays hidden both
        // while the first page loads and after a refresh error.
        productAdapter.addLoadStateListener { loadStates ->
            binding.listingRv.isVisible = loadStates.refresh is LoadState.NotLoading
        }

        binding.listingRv.apply {
            // The span count of 2 here must match the first argument of GridSpacingItemDecoration
            // below, or the spacing is laid out for the wrong number of columns.
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            adapter = productAdapter
            addItemDecoration(GridSpacingItemDecoration(2, 16, false))
        }
        binding.subcategoryRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = subcategoryAdapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).apply {
                // If the drawable cannot be resolved, the decoration keeps its default divider.
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_8dp_transparent)?.let {
                    setDrawable(it)
                }
            })
        }

        // submitData suspends, so it runs in a coroutine; each new paging emission replaces the
        // one before it.
        viewModel.products.observe(viewLifecycleOwner, Observer { productList ->
            lifecycleScope.launch {
                productAdapter.submitData(productList)
            }
        })
        // A new sort updates the button label, and refresh reloads the list from its first page.
        viewModel.selectedSort.observe(viewLifecycleOwner, Observer {
            binding.sortBtn.text = it.title
            productAdapter.refresh()
        })
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer {
            productAdapter.refresh()
        })
        // After a refresh, items are inserted at position 0, so the grid jumps back to the top;
        // pages appended later start at higher positions and do not scroll it.
        productAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.listingRv.scrollToPosition(0)
                }
            }
        })
        viewModel.subcategories.observe(viewLifecycleOwner, Observer { subcategoryList ->
            subcategoryAdapter.submitList(subcategoryList)
        })

        binding.toolbar.title = navArgs.categoryTitle
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // The menu item's id is used as the destination id; the lambda returns whether navigation
        // happened.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            NavigationUI.onNavDestinationSelected(menuItem, findNavController())
        }
    }

    // The activity's progress indicator, shown while the first page of products loads.
    fun getProgressView(): View =
        (requireActivity() as ru.torrodex.mobileapp.presentation.ui.MainActivity).getContentView()

    override fun onProductOpen(source: String, card: ProductCard) {
    }

    override fun onProductView(source: String, card: ProductCard) {
        Log.d(tag, card.id)
    }

    /**
     * Opens the product details graph with the card's id as the productId argument.
     */
    override fun onProductCompare(source: String, card: ProductCard) {
        findNavController().navigate(R.id.action_productListingFragment_to_productDetailsGraph, bundleOf("productId" to card.id))
    }

    /**
     * Opens this listing graph again for the chosen subcategory; the id is passed as a string
     * together with its name and sale flag.
     */
    override fun onClick(subcategory: Subcategory) {
        findNavController().navigate(R.id.action_product_listing_graph_self, bundleOf("categoryId" to subcategory.id.toString(), "categoryTitle" to subcategory.name, "isSale" to subcategory.isSale))
    }

    companion object {
        /** Request code of the listing screen (no result is read with it). */
        const val REQUEST_CODE = 0
    }
}

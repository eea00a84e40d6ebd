/*
 * Full-screen dialog for filtering a product listing, sharing ProductListingViewModel with the
 * rest of the product listing navigation graph. The filter list and product count are observed
 * through DataEventContext. User actions (toggling a value, applying a range, resetting from the
 * menu) go back to that view model, which reloads filters and products. onCreateView builds the
 * binding by hand and onViewCreated wires the toolbar, the apply button and the observers. The
 * AddressPicker callback opens a search list dialog with the code and name it receives.
 */
package ru.torrodex.mobileapp.presentation.ui.plp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.catalog.filter.ColorFilterAdapter
import app.catalog.filter.FilterSectionsAdapter
import app.catalog.ui.ToolbarMenuListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import ru.torrodex.mobileapp.databinding.DialogProductListingFiltersBinding
import app.dataevent.DataEventContext
import app.dataevent.ErrorViewProvider
import app.dataevent.FragmentErrorHandler
import app.dataevent.StateViews
import filter.AddressPicker
import filter.BaseDialogFragment
import app.filter.listener.FilterListener
import app.filter.listener.SubfilterSelectionListener
import ru.torrodex.mobileapp.R
import java.util.LinkedHashMap

class ProductListingFiltersDialogFragment : BaseDialogFragment(), FilterListener,
    SubfilterSelectionListener, AddressPicker {

    companion object {
        /**
         * Offset that a changed range filter resets the listing request to, so results restart
         * from the beginning.
         */
        private const val INITIAL_VALUE = 0
    }

    private lateinit var filtersAdapter: ColorFilterAdapter
    lateinit var binding: DialogProductListingFiltersBinding

    /**
     * Scoped to the product_listing_graph back stack entry, so the same instance is shared with
     * other destinations in that graph and outlives this dialog.
     */
    val viewModel: ProductListingViewModel by hiltNavGraphViewModels(R.id.product_listing_graph)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.DktTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_product_listing_filters, container, false)

        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.applyBtn
        val applyBtn = ViewBindings.findChildViewById<Button>(rootView, R.id.applyBtn)
        if (applyBtn != null) {
            missingId = R.id.applyLyt
            val applyLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.applyLyt)
            if (applyLayout != null) {
                missingId = R.id.dialogTb
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.dialogTb)
                if (toolbar != null) {
                    missingId = R.id.filtersRv
                    val filtersRv = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.filtersRv)
                    if (filtersRv != null) {
                        missingId = R.id.progress
                        val progress =
                            ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, R.id.progress)
                        if (progress != null) {
                            missingId = R.id.separator
                            val separator = ViewBindings.findChildViewById<View>(rootView, R.id.separator)
                            if (separator != null) {
                                // The root view must be a RelativeLayout, otherwise this cast
                                // throws ClassCastException.
                                binding = DialogProductListingFiltersBinding(
                                    rootView as RelativeLayout,
                                    applyBtn,
                                    applyLayout,
                                    toolbar,
                                    filtersRv,
                                    progress,
                                    separator
                                )
                                return rootView
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Created before the observers below, because the value handler passes it to each new
        // sections adapter.
        filtersAdapter = ColorFilterAdapter(this, requireContext())

        // Menu clicks on the dialog's toolbar are routed through onOptionsItemSelected.
        binding.dialogTb.setOnMenuItemClickListener(this::onOptionsItemSelected)

        binding.dialogTb.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.applyBtn.setOnClickListener { dismiss() }

        // The fragment itself is used as state views or error handler only when it implements them
        val filtersEvents = DataEventContext(
            this,
            this as? StateViews,
            this as? FragmentErrorHandler,
            viewModel.filters
        )
        // This replaces whatever the cast above supplied. Only the content view is provided, and it
        // is the filter list itself.
        filtersEvents.stateViews = recyclerCallbacks
        // Each new filter list replaces the recycler's adapter entirely and hides the progress
        // indicator.
        filtersEvents.valueHandler = { filters ->
            binding.filtersRv.adapter = FilterSectionsAdapter.of(requireContext(), filters, filtersAdapter, this, this)
            filtersAdapter.submitList(filters)
            binding.progress.hide()
        }
        filtersEvents.loadingAction = { binding.progress.show() }
        // Empty and error outcomes only hide the progress indicator.
        filtersEvents.emptyAction = { binding.progress.hide() }
        filtersEvents.errorHandler = { binding.progress.hide() }

        // The product count is observed with no state views or error handler. A count of 0
        // disables the apply button, and the count chooses the plural form, e.g. 1 against 5
        // products.
        DataEventContext(this, null, null, viewModel.productCount).valueHandler = { count ->
            binding.applyBtn.isEnabled = count != 0L
            binding.applyBtn.text = resources.getQuantityString(R.plurals.show_products, count.toInt(), count)
        }

        // Default label, which the count handler above overwrites whenever a count value is
        // delivered.
        binding.applyBtn.text = "Показать товары"

        // Replaces the navigateUp listener set earlier, so the navigation icon dismisses the
        // dialog instead.
        binding.dialogTb.setNavigationOnClickListener { dismiss() }
    }

    /** The toolbar's menu: reset (mi_reset) keeps only the category and reloads the listing. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        ToolbarMenuListener(this, 2).onMenuItemClick(item) || super.onOptionsItemSelected(item)

    /**
     * A range is stored in the request's filter map as min,max under the filter code. The existing
     * map is copied, or a new one started, so the request's previous map object is not mutated in
     * place.
     */
    override fun onRangeFilterApplied(view: View?, filterCode: String, min: String, max: String) {

        val request = viewModel.productListingRequest
        val filterMap: MutableMap<String, String> =
            (request.filterMap?.toMutableMap() ?: LinkedHashMap())

        val priceString = "$min,$max"

        // The joined string is exactly ',' only when both bounds are empty, and only then is the
        // filter removed; min 100 with an empty max stores "100,".
        if (priceString.isNotEmpty() && (priceString.length != 1 || priceString[0] != ',')) {
            filterMap[filterCode] = priceString
        } else
            filterMap.remove(filterCode)

        // A changed filter resets paging, so the offset goes back to the start before filters and
        // products are reloaded.
        request.offset = INITIAL_VALUE
        request.filterMap = filterMap

        viewModel.loadFilters(request)
        viewModel.refresh()
    }

    override fun onFilterSelected(view: View?, filterCode: String, filterValue: String) {
        // Single values are added and removed through the view model rather than edited in the
        // request here.
        viewModel.addFilterValue(filterCode, filterValue)
    }

    override fun onFilterDeselected(view: View?, filterCode: String, filterValue: String) {
        viewModel.removeFilterValue(filterCode, filterValue)
    }

    override fun onSelected(code: String?, name: String?) {
        val arguments = Bundle()
        // Both values may be null and are passed on as they are, under the keys code and name.
        arguments.putString("code", code)
        arguments.putString("name", name)
        findNavController().navigate(
            R.id.action_productListingFiltersDialogFragment_to_productListingSearchListDialogFragment,
            arguments,
            null
        )
    }

    /**
     * Only a content view is supplied. Empty, loading and error views stay null. Binding is read
     * lazily here, after onCreateView has set it.
     */
    private val recyclerCallbacks = object : StateViews {

        override fun getContentView(): View? {
            return binding.filtersRv
        }

        override fun getLoadingView(): View? {
            return null
        }

        override fun getEmptyView(): View? {
            return null
        }

        override fun getErrorViewProvider(): ErrorViewProvider? {
            return null
        }

        // Each show method delegates to the StateViews default implementation with this object.
        override fun showContent() = StateViews.DefaultImpls.showContent(this)

        override fun showEmpty() = StateViews.DefaultImpls.showEmpty(this)

        override fun showError(error: Throwable?) = StateViews.DefaultImpls.showError(this, error)

        override fun showLoading() = StateViews.DefaultImpls.showLoading(this)
    }
}

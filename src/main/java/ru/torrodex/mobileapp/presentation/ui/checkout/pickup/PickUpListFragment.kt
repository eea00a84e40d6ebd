/*
 * Shows the pickup points passed in the navigation arguments as a vertical list and returns the
 * one the user taps to the previous screen, storing it under "LIST_RESULT" in that screen's saved
 * state and popping back. onCreateView must run first, because it builds the binding that every
 * later method reads. onViewCreated reads the arguments, watches "FILTER_RESULT" on this
 * fragment's own back-stack entry, fills the list and attaches the toolbar and search listeners.
 * The toolbar menu either pops back, toggles the search field or opens the filter screen with the
 * current meta.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.pickup

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.Serializable

import app.checkout.pickup.PickUpListFragmentArgs
import app.checkout.pickup.PickUpListFragmentBase
import app.checkout.pickup.PickupAddressAdapter
import app.checkout.pickup.PickupSearchWatcher
import app.checkout.pickup.PickupSelectionListener
import ru.torrodex.mobileapp.databinding.FragmentPickupListBinding
import app.fragments.FragmentClickListener
import app.observers.ScreenObserver
import androidx.viewbinding.ViewBindings

import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.delivery.PickUpMeta
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo

class PickUpListFragment(
) : PickUpListFragmentBase(), PickupSelectionListener, Toolbar.OnMenuItemClickListener {

    /**
     * Resolved lazily from the fragment's arguments on first access, which here happens in
     * onViewCreated.
     */
    val args: PickUpListFragmentArgs by navArgs()
    @JvmField
    var pickupList: List<PickupInfo> = mutableListOf()
    @JvmField
    var listInitialized = false
    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPickupListBinding
    lateinit var items: List<PickupInfo>
    /**
     * Stays null when the arguments carry no meta, and then the filter menu item does nothing.
     */
    var meta: PickUpMeta? = null
    @JvmField
    var adapter: PickupAddressAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_pickup_list, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId: Int = R.id.appBarLyt
        // The lookups are nested, so the first missing view stops the chain. For example, if
        // pickupList is absent, missingId is still R.id.pickupList when control reaches the throw
        // below.
        val appBarLayout = ViewBindings.findChildViewById<View>(view, R.id.appBarLyt) as AppBarLayout?
        if (appBarLayout != null) {
            missingId = R.id.pickupList
            val pickupRecycler = ViewBindings.findChildViewById<View>(view, R.id.pickupList) as RecyclerView?
            if (pickupRecycler != null) {
                missingId = R.id.searchEt
                val searchEdit = ViewBindings.findChildViewById<View>(view, R.id.searchEt) as TextInputEditText?
                if (searchEdit != null) {
                    missingId = R.id.searchLyt
                    val searchLayout = ViewBindings.findChildViewById<View>(view, R.id.searchLyt) as TextInputLayout?
                    if (searchLayout != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
                        if (toolbar != null) {
                            // The root view is cast to LinearLayout, so the layout's root must be
                            // one.
                            binding = FragmentPickupListBinding(view as LinearLayout, appBarLayout, pickupRecycler, searchEdit, searchLayout, toolbar)
                            return view
                        }
                    }
                }
            }
        }
        // Turns the missing id into its full resource name so the exception message names the
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(FragmentClickListener(this, 9))

        // The !! throws if the argument list has no items.
        items = args.pickUpInfoList.items!!
        meta = args.pickUpInfoList.meta
        // Values stored under "FILTER_RESULT" in this entry's saved state reach ScreenObserver
        // while the entry's lifecycle is at least started.
        val backStackEntry = NavHostFragment.findNavController(this).currentBackStackEntry
        if (backStackEntry != null) {
            backStackEntry.savedStateHandle.getLiveData<PickUpMeta>("FILTER_RESULT").observe(backStackEntry, ScreenObserver(this, 2))
        }

        if (!listInitialized) {
            showPickups(items, this)
        }

        (binding.toolbar as MaterialToolbar).setOnMenuItemClickListener(this)
        (binding.searchEt as TextInputEditText).addTextChangedListener(PickupSearchWatcher(this@PickUpListFragment))
    }

    /**
     * Builds a new vertical, non-reversed layout manager and a new adapter on every call, so a new
     * list replaces the old one.
     */
    fun showPickups(list: List<PickupInfo>, selectionListener: PickupSelectionListener) {
        val recyclerView = binding.pickupList as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val pickupAdapter = PickupAddressAdapter(list, selectionListener)
        adapter = pickupAdapter
        (binding.pickupList as RecyclerView).adapter = pickupAdapter
    }

    override fun onPickupSelected(info: PickupInfo) {
        // Hand the chosen pickup point back to the previous screen
        val savedStateHandle = NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle
        // If there is no previous entry, nothing is stored, but the screen still pops.
        savedStateHandle?.remove<PickupInfo>("LIST_RESULT")
        savedStateHandle?.set("LIST_RESULT", info)
        // Returns to the screen whose saved state now holds the result.
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the pick_list menu items that onMenuItemClick handles.
        inflater.inflate(R.menu.pick_list, menu)
    }

    /**
     * Returns false in every branch, so no click is reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId: Int? = item?.itemId
        if (itemId == R.id.pick_list_map) {
            NavHostFragment.findNavController(this).popBackStack()
        } else if (itemId == R.id.pick_list_search) {
            val searchLayout: View = binding.searchLyt as TextInputLayout
            val isVisible = (binding.searchLyt as TextInputLayout).visibility == View.VISIBLE
            // Toggles visibility: a VISIBLE field becomes GONE, and a GONE or INVISIBLE field
            // becomes VISIBLE.
            searchLayout.visibility = if (isVisible) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else if (itemId == R.id.pick_list_filter && this.meta != null) {
            val navController = NavHostFragment.findNavController(this)
            val pickUpMeta: PickUpMeta = meta!!
            val args = Bundle()
            // Picks the bundle method at runtime from the class type. Parcelable is tried first,
            // then Serializable, and any other type throws.
            if (Parcelable::class.java.isAssignableFrom(PickUpMeta::class.java)) {
                args.putParcelable("pickUpFilters", pickUpMeta as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PickUpMeta::class.java)) {
                args.putSerializable("pickUpFilters", pickUpMeta as Serializable)
            } else {
                throw UnsupportedOperationException(PickUpMeta::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Passes the filters under "pickUpFilters" with no navigation options.
            navController.navigate(R.id.action_delivery_list_to_filter, args, null)
        }
        return false
    }

    companion object {
        @JvmField
        val INITIAL_VALUE: Int = 0
    }
}

/*
 * Shows the details of one pickup point received as a navigation argument. onCreateView inflates
 * the layout, resolves each required child view into the binding and stores the PickupInfo;
 * onViewCreated then reads both to fill the title, metro grid, schedule, services, address,
 * directions and the date and price line. The apply button and the toolbar's navigation icon both
 * pop the back stack, so the screen only displays data and sends nothing back. onCreateView has to
 * run first, because onViewCreated reads the lateinit binding and pickUpInfo that it sets.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.pickup

import app.catalog.MetroAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.FragmentPickupDetailBinding
import app.checkout.pickup.PickUpDetailFragmentArgs
import app.checkout.pickup.PickUpDetailFragmentBase
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo
import app.cart.mapper.ViewUtils

class PickUpDetailFragment : PickUpDetailFragmentBase() {
    private val navArgs: PickUpDetailFragmentArgs by navArgs()

    private lateinit var binding: FragmentPickupDetailBinding
    /**
     * Set in onCreateView from the navigation arguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickUpInfo: PickupInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = inflater.inflate(R.layout.fragment_pickup_detail, container, false)
        // Look up every child view of the layout; the id tried last names the one that is missing
        var missingId = R.id.pickup_address
        // Each lookup leaves the run block on null with missingId still holding the id that
        // failed. Only when every view is found does return view leave onCreateView; for example,
        // if pickup_metro_list were absent, the exception below would name that id.
        run {
            val pickupAddress = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.pickup_apply_btn
            val pickupApplyBtn = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton? ?: return@run
            missingId = R.id.pickup_date_price
            val pickupDatePrice = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.pickup_direction_label
            val pickupDirectionLabel = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.pickup_direction_text
            val pickupDirectionText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.pickup_metro_list
            val pickupMetroList = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView? ?: return@run
            missingId = R.id.pickup_services_ll
            val pickupServicesLl = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.pickup_title
            val pickupTitle = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.services_container
            val servicesContainer = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.split_ll
            val splitLl = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, missingId) as MaterialToolbar? ?: return@run
            missingId = R.id.toolbarLyt
            val toolbarLyt = ViewBindings.findChildViewById<View>(view, missingId) as AppBarLayout? ?: return@run
            missingId = R.id.working_hours
            val workingHours = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            // The root is cast to CoordinatorLayout, so any other root type throws
            // ClassCastException here. The arguments must follow the binding constructor's
            // parameter order.
            binding = FragmentPickupDetailBinding(
                view as CoordinatorLayout, pickupAddress, pickupApplyBtn, pickupDatePrice,
                pickupDirectionLabel, pickupDirectionText, pickupMetroList, pickupServicesLl, pickupTitle,
                servicesContainer, splitLl, toolbar, toolbarLyt, workingHours
            )
            // Read here rather than in onViewCreated so the value is ready before any view is
            // filled.
            pickUpInfo = navArgs.pickUpInfo
            return view
        }
        // Reached only through return@run, when a lookup above found nothing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pickupTitle.text = pickUpInfo.name
        binding.toolbar.title = pickUpInfo.name

        val list = binding.pickupMetroList
        // Three columns in a vertical grid, so metro entries fill rows of three from left to
        // right.
        list.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        // When metro is null the adapter is null and the grid stays empty.
        list.adapter = pickUpInfo.metro?.let { MetroAdapter(it) }
        list.setHasFixedSize(false)

        binding.pickupApplyBtn.setOnClickListener {
            findNavController().popBackStack()
        }

        // Each semicolon starts a new line, so "Mon-Fri 10-20;Sat 11-18" shows as two lines. A
        // null schedule stays null and the field shows no text.
        val schedule = pickUpInfo.schedule?.replace(";", "\n")

        binding.workingHours.text = schedule

        // Hides the whole services block when the list is null or has no entries, so no empty
        // header is left on screen.
        binding.servicesContainer.isVisible = !(pickUpInfo.services.isNullOrEmpty())

        // Each service becomes one plain TextView appended to pickupServicesLl in list order.
        pickUpInfo.services?.forEach {
            TextView(requireContext()).apply {
                text = it.name
                binding.pickupServicesLl.addView(this)
            }
        }

        // Street, house and building are joined with single spaces. A null address or a null part
        // is written by the string template as the word null.
        val address = pickUpInfo.address
        "${address?.street} ${address?.house} ${address?.building}".also { binding.pickupAddress.text = it }

        // The label and the text share one condition, so they are always shown or hidden together.
        binding.pickupDirectionText.isVisible = !pickUpInfo.locationInfo.isNullOrEmpty()
        binding.pickupDirectionLabel.isVisible = !pickUpInfo.locationInfo.isNullOrEmpty()
        // locationInfo passes through ViewUtils.format before display; when it is null the text is
        // set to null.
        binding.pickupDirectionText.text = pickUpInfo.locationInfo?.let { ViewUtils.format(it) }
        "Можно забрать с ${pickUpInfo.deliveryDate}, ${pickUpInfo.deliveryPrice} ₽".also { binding.pickupDatePrice.text = it}

        // The navigation icon does the same as the apply button and simply returns to the previous
        // screen.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }
}

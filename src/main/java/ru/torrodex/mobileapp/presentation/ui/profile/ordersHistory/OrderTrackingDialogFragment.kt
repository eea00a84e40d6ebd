/*
 * Shows a full-screen dialog with the tracking history of one shipment, whose shipmentId comes
 * from the navigation arguments. onCreateView binds the layout by hand and attaches the status
 * adapter. onViewCreated marks the view model as LOADING, launches OrderTrackingLoader in the view
 * model's scope and observes statusLiveData. A SUCCESS with data fills the labels and the list
 * through consumeData, and an ERROR closes the dialog. binding is lateinit and is set only in
 * onCreateView, so the observer and consumeData rely on that call having completed.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.navArgs
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.torrodex.mobileapp.databinding.DialogOrderTrackingBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ordershistory.HiltOrderTrackingDialogFragmentBase
import ordershistory.OrderTrackingDialogFragmentArgs
import ordershistory.OrderTrackingLoader
import ordershistory.TrackingStatusAdapter
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.R.id as ViewIds
import ru.torrodex.mobileapp.domain.models.order.OrderTrack

@AndroidEntryPoint
class OrderTrackingDialogFragment : HiltOrderTrackingDialogFragmentBase() {

    /**
     * Assigned only after every required view was found; touching it before onCreateView returns
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogOrderTrackingBinding

    private val navArgs: OrderTrackingDialogFragmentArgs by navArgs()

    /**
     * Created once per fragment instance, so a recreated view reattaches the same adapter and its
     * current items.
     */
    @JvmField
    val trackingAdapter = TrackingStatusAdapter()

    private val viewModel: OrderTrackingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads the style when it builds its dialog, so this has to run in
        // onCreate, before that happens.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DktTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_order_tracking, container, false)
        // Binds the layout's views; fails with the name of the first missing one
        var id = ViewIds.courierServiceTextTv
        run bind@{
            val courierServiceTextTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.courierServiceTv
            val courierServiceTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.currentStatusTextTv
            val currentStatusTextTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.currentStatusTv
            val currentStatusTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.deliveryDateTextTv
            val deliveryDateTextTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.deliveryDateTv
            val deliveryDateTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.emptyTrackTv
            val emptyTrackTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.packageNumberTv
            val packageNumberTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.progress
            val progress = ViewBindings.findChildViewById<CircularProgressIndicator>(view, id) ?: return@bind
            id = ViewIds.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@bind
            id = ViewIds.trackNumberTextTv
            val trackNumberTextTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.trackNumberTv
            val trackNumberTv = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ViewIds.trackingRv
            val trackingRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind

            // The root must be a CoordinatorLayout; any other root type fails this cast with
            // ClassCastException.
            binding = DialogOrderTrackingBinding(
                view as CoordinatorLayout,
                courierServiceTextTv,
                courierServiceTv,
                currentStatusTextTv,
                currentStatusTv,
                deliveryDateTextTv,
                deliveryDateTv,
                emptyTrackTv,
                packageNumberTv,
                progress,
                toolbar,
                trackNumberTextTv,
                trackNumberTv,
                trackingRv
            )
            trackingRv.adapter = trackingAdapter
            // Returns from onCreateView itself, because run is inline, so the throw below is
            // reached only when a lookup failed.
            return view
        }
        // getResourceName turns the numeric ID into its package:type/name form, which names the
        // missing view in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.also {
            it.toolbar.setNavigationOnClickListener { dismiss() }
        }

        val shipmentId = navArgs.shipmentId

        // statusLiveData is this same object, so the observer registered below first receives this
        // LOADING value and ignores it through the else branch.
        viewModel.dataEventLiveData.value = DataEvent(DataEvent.Status.LOADING, null, null)
        // The view model's scope keeps the load running through view recreation and cancels it
        // only when the view model is cleared.
        viewModel.viewModelScope.launch {
            OrderTrackingLoader(viewModel, shipmentId).invokeSuspend()
        }

        // The observer is bound to the view's lifecycle, so it stops with the view. A SUCCESS with
        // null data changes nothing.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            when (status.status) {
                DataEvent.Status.SUCCESS -> status.data?.let(::consumeData)

                DataEvent.Status.ERROR -> dismiss()

                else -> Unit
            }
        }
    }

    private fun consumeData(track: OrderTrack) {
        binding.also {
            // Only a null packageNumber falls back to shipmentId; an empty string is shown as
            // empty.
            it.packageNumberTv.text = track.packageNumber ?: track.shipmentId
            it.currentStatusTv.text = track.actualStatus
            // The date, track number and courier rows are hidden when their value is null or
            // empty, so no blank labels appear.
            it.deliveryDateTv.isVisible = !track.deliveryDate.isNullOrEmpty()
            it.deliveryDateTv.text = track.deliveryDate
            it.trackNumberTextTv.isVisible = !track.trackNumber.isNullOrEmpty()
            it.trackNumberTv.isVisible = !track.trackNumber.isNullOrEmpty()
            it.trackNumberTv.text = track.trackNumber
            it.courierServiceTextTv.isVisible = !track.courierServiceName.isNullOrEmpty()
            it.courierServiceTv.isVisible = !track.courierServiceName.isNullOrEmpty()
            it.courierServiceTv.text = track.courierServiceName
            // isInvisible keeps the layout space. Exactly one of the list and the empty message is
            // shown: an empty list hides the RecyclerView and shows emptyTrackTv.
            it.trackingRv.isInvisible = track.shipmentStatusList.isEmpty()
            it.emptyTrackTv.isInvisible = track.shipmentStatusList.isNotEmpty()
            it.progress.isVisible = false
        }

        trackingAdapter.items = track.shipmentStatusList
        // The whole list is replaced, so every row is rebound instead of diffed.
        trackingAdapter.notifyDataSetChanged()
    }
}

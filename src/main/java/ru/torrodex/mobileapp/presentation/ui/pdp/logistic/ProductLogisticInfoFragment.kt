/*
 * Shows where a product can be picked up: a map of store or pick-point markers and a bottom sheet
 * with details of the tapped one. onCreate turns the navigation args into the two type flags, and
 * onCreateView inflates the binding, hides the sheet and fills the product header. onViewCreated
 * then asks the view model for pick points. Each list it delivers replaces pickPoints and goes
 * through rebuildPickPointList into the cluster manager. A marker tap looks its id up in that same
 * pickPoints list and fills the sheet, so the binding must exist before any of these run.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp.logistic

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.checkout.payments.PaymentSelectionCheckListener
import ru.torrodex.mobileapp.databinding.FragmentProductLogisticInfoBinding
import app.dataevent.DataEventContext
import app.fragments.ClusterMapFragment
import app.fragments.DialogClickHandler
import app.fragments.FragmentClickListener
import app.cart.mapper.ViewUtils
import app.logistic.ui.HiltFragmentBase
import app.logistic.ui.LogisticSwitchListener
import app.logistic.ui.MetroAdapter
import app.logistic.ui.ProductLogisticInfoFragmentArgs
import app.logistic.ui.SheetStateCallback
import app.observers.NavigationDialogClickListener
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.delivery.PickPoint

class ProductLogisticInfoFragment : HiltFragmentBase() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: FragmentProductLogisticInfoBinding
    @JvmField
    var selectedPoint: ClusterMapFragment.MarkerItem? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * After onCreate exactly one of these two flags is true, but both are public.
     * rebuildPickPointList shows every type whose flag is set, so both true shows stores and pick
     * points together.
     */
    @JvmField
    var showStores = false
    @JvmField
    var showPickPoints = false
    private val mViewModel: ProductLogisticInfoViewModel by viewModels()

    /** Asks the pick points of [productId] again (the retry of the information dialog). */
    fun requestLogisticInfo(productId: String) = mViewModel.getPickPointsForProduct(productId)
    val args: ProductLogisticInfoFragmentArgs by navArgs()
    private val metroAdapter = MetroAdapter()
    /**
     * Holds the latest list from the view model. Marker taps search it by id, so it must still
     * contain the point behind each marker on the map.
     */
    private val pickPoints = arrayListOf<PickPoint>()

    /**
     * Finds the pick point whose id equals the marker's markerId. first throws
     * NoSuchElementException if none matches. Returning true marks the click as handled.
     */
    override fun onClusterItemClick(item: ClusterMapFragment.MarkerItem?): Boolean {
        item.apply {
            selectedPoint = this
            val selectedPickPoint = pickPoints.first { it.id == this?.markerId }
            binding.pickPointNameTv.text = selectedPickPoint.name
            metroAdapter.metros = selectedPickPoint.metro
            metroAdapter.notifyDataSetChanged()
            binding.pickPointAddressTv.text = selectedPickPoint.address
            binding.pickPointScheduleTv.text = selectedPickPoint.workingHours

            binding.deliveryPriceTv.run {
                // A blank price hides the line, though its text is still assigned.
                isVisible = selectedPickPoint.deliveryPrice.isNotBlank()
                text = "Доставка ${selectedPickPoint.deliveryPrice}₽"
            }
            binding.pickupDateTimeTv.text = "Можно забрать ${selectedPickPoint.deliveryDate}"

            // Collapsing brings the sheet up from the hidden state set in onCreateView.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For example, toStores true shows only stores, and false shows only pick points.
        showStores = args.toStores
        showPickPoints = !args.toStores
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProductLogisticInfoBinding.inflate(inflater, container, false)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomInfoLyt)
        // The sheet stays hidden until the first marker tap.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this))

        // Resized product image: square side in pixels and compression quality
        val imageSide: Int? = 128
        val imageQuality: Int? = 72
        check(imageSide != null) { "Side must be defined" }
        if (imageQuality != null) {
            check(imageQuality in 0..100) { "Quality should be an integer from 0 to 100" }
        }
        val uri = Uri.parse(args.image)
        val side = imageSide.toString()
        val imageUrl = with(uri.buildUpon()) {
            // Drops any query already on the image address. An incoming query such as "w=10" is
            // therefore replaced rather than extended.
            clearQuery()
            if (imageQuality != null) {
                appendQueryParameter("quality", imageQuality.toString())
            }
            appendQueryParameter("f", "${side}x$side")
        }.build().toString()
        ViewUtils.loadImage(binding.productImageIv, imageUrl)

        binding.productNameTv.text = args.name
        binding.productDiscountPriceTv.text = args.oldPrice
        binding.productPriceTv.text = args.price
        binding.productDiscountPercentTv.text = args.discountPercent
        binding.storesRg.isChecked = showStores
        binding.pickupPointsRg.isChecked = showPickPoints
        binding.toolbar.title = "Самовывоз"

        return binding.root
    }

    override fun createMapView(): MapView? {
        return binding.map
    }

    override fun getLocateButton(): View {
        return binding.navigateMapButton
    }

    /**
     * Rebuilds the markers from pickPoints and the two flags. Call it after either one changes.
     */
    fun rebuildPickPointList() {
        items.clear()
        clusterManager?.clearItems()
        val pointsForShow = arrayListOf<PickPoint>()
        if (showStores) {
            pointsForShow.addAll(pickPoints.filter { it.type == PickPoint.Type.Store })
        }
        if (showPickPoints) {
            pointsForShow.addAll(pickPoints.filter { it.type == PickPoint.Type.PickPoint })
        }
        pointsForShow.forEach {
            // Text that does not parse as a number, such as an empty string, yields null.
            val lat = it.point.lat.toDoubleOrNull() ?: return@forEach
            // A pick point without coordinates is skipped and gets no marker.
            val lon = it.point.lon.toDoubleOrNull() ?: return@forEach
            val price = it.deliveryPrice
            val snippet =
                "${it.name} ${it.deliveryDate} $price ₽"
            // A point with a null id adds nothing, because listOfNotNull drops it. That id becomes
            // the markerId later matched in onClusterItemClick.
            items.addAll(listOfNotNull(
                it.id?.let { storeId ->
                    ClusterMapFragment.MarkerItem(
                        lat,
                        lon,
                        snippet,
                        "",
                        storeId,
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_shop_bitmap)
                    )
                }
            ))
        }
        // The manager is cleared again right before adding, so it ends up holding exactly items.
        // cluster() then redraws the groups.
        clusterManager?.clearItems()
        clusterManager?.addItems(items)
        clusterManager?.cluster()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.metroRv.adapter = metroAdapter

        // The result does not come back from this call; it arrives through mViewModel.pickPoints,
        // handled below.
        mViewModel.getPickPointsForProduct(args.productId)

        DataEventContext(this, this, this, mViewModel.pickPoints).apply {
            // Every delivered list fully replaces the old one before the markers are rebuilt.
            valueHandler = {
                pickPoints.clear()
                pickPoints.addAll(it)
                rebuildPickPointList()
            }
            // The dialog cannot be dismissed by tapping outside it, so the user must choose one of
            // its two buttons.
            errorHandler = { e ->
                AlertDialog.Builder(requireContext())
                    .setTitle("Ошибка")
                    .setMessage(e?.message ?: "Ошибка получения пунктов самовывоза")
                    .setCancelable(false)
                    .setNeutralButton("Повторить", NavigationDialogClickListener(this@ProductLogisticInfoFragment, 1))
                    .setNegativeButton("Вернуться", DialogClickHandler(this@ProductLogisticInfoFragment, 1))
                    .show()
            }
        }

        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 14))
        binding.storesRg.setOnCheckedChangeListener(LogisticSwitchListener(this))
        binding.pickupPointsRg.setOnCheckedChangeListener(PaymentSelectionCheckListener(this, 2))
    }

    /**
     * No setup is needed here, because the views are prepared in onCreateView and onViewCreated.
     */
    override fun setupViews() = Unit
}

/*
 * Shows the details of one order: the activity-scoped OrdersViewModel loads the order and its
 * returns, and the order event then subscribes to the returns stream and redraws everything
 * through updateUi. updateUi splits each shipping group's products into items still to pay and
 * returned items, using the refund quantities summed across all returns. It then stacks one parcel
 * header and two item lists per group into nested ConcatAdapters. The adapter callbacks come back
 * here to navigate or open dialogs. The companion object renders the order's fiscal transaction
 * string as a QR bitmap.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory

import ordershistory.OrderDetailsObserver
import app.listeners.ClickDispatchListener
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import ru.torrodex.mobileapp.databinding.FragmentOrderDetailsBinding
import app.dataevent.DataEventContext
import ru.torrodex.dataevent.core.DataEvent
import app.reload.ReloadAction
import app.shop.api.ShopApi
import app.utils.formatDate
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import ordershistory.CancelReasonClickListener
import ordershistory.CancellationReasonSortComparator
import ordershistory.HiltOrderDetailsFragmentBase
import ordershistory.OrderDetailsFragmentArgs
import ordershistory.OrderItemsAdapter
import ordershistory.ParcelDetailsAdapter
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.order.CancellationReason
import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup
import ru.torrodex.mobileapp.domain.models.returns.Return

class OrderDetailsFragment : HiltOrderDetailsFragmentBase(), OrderItemsAdapter.OnItemActionListener,
    ParcelDetailsAdapter.ParcelActionListener {

    /**
     * Assigned in onCreateView; onViewCreated and updateUi read it, so they must not run before
     * that.
     */
    private lateinit var binding: FragmentOrderDetailsBinding
    /**
     * Shared with the activity, so the order and returns streams outlive this fragment and may
     * already hold values when it subscribes.
     */
    val ordersViewModel: OrdersViewModel by activityViewModels()
    val args: OrderDetailsFragmentArgs by navArgs()
    @Inject lateinit var analytics: ShopApi
    val returns = mutableListOf<Return>()

    /**
     * Passed to the order's DataEventContext so a retry asks the view model for the same order
     * again; only the order is reloaded, not the returns.
     */
    private val reloadAction: ReloadAction = ReloadAction {
        ordersViewModel.getOrderInfo(args.orderId)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_order_details, container, false)
        // Binds to the view inflated just above rather than inflating a second time through the
        // binding class.
        binding = FragmentOrderDetailsBinding.bind(view)
        return view
    }

    override fun onItemClick(status: Int) {
        // Item clicks are not handled yet; they only open the shared placeholder screen with a
        // notice text, whatever the status.
        showPlaceholder("Скоро здесь можно будет отредактировать продукты в заказе")

    }

    override fun onCancelRequested(orderNumber: String?) {
        showPlaceholder("Скоро здесь можно будет написать в службу поддержки")
    }

    /**
     * Saves the group through the injected ShopApi in a coroutine and, separately, asks for
     * cancellation reasons; the dialog does not wait for the save to finish.
     */
    override fun onTrackingRequested(group: OrderShippingGroup) {
        launch {
            analytics.saveShippingGroup(group)
        }
        ordersViewModel.getCancellationReasons().observe(viewLifecycleOwner) { reasons ->
            // Only the loaded list decides; the loading event before it does not.
            if (reasons.status != DataEvent.Status.SUCCESS) return@observe
            // A successful event with null data is treated as an empty list, so the user gets the
            // error alert rather than an empty dialog.
            val list = reasons.data.orEmpty()
            if (list.isNotEmpty()) {
                showCancelReasons(group, list)
            } else {
                showAlert("Вы не можете отменить данное отправление", "Ошибка", null, null)
            }
        }
    }



    /** The reasons to choose from, sorted; the chosen one cancels the parcel (CancelReasonClickListener). */
    private fun showCancelReasons(group: OrderShippingGroup, reasons: List<CancellationReason>) {
        // Reasons without a name show as blank rows. The same sorted names array goes to
        // CancelReasonClickListener, so the row the user taps indexes the order shown.
        val names = reasons.sortedWith(CancellationReasonSortComparator<CancellationReason>()).map { it.name ?: "" }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle("Выберите причину")
            .setCancelable(true)
            .setItems(names, CancelReasonClickListener(this, group, names, 1))
            .show()
    }

    override fun onReturnRequested(shipmentId: String?) {
        // A null shipment id is sent to the return screen as an empty string, so the argument is
        // always present.
        val id = shipmentId ?: ""
        findNavController().navigate(
            R.id.action_orderDetailsFragment_to_returnGoodsFragment,
            bundleOf("shipmentId" to id)
        )
    }
    /**
     * Adds the +7 prefix only when it is missing, so "123" becomes "+7123" and "+7123" stays as it
     * is.
     */
    private fun formatPhone(phone: String): String {
        return if (phone.startsWith("+7")) {
            phone
        } else {
            "+7$phone"
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both loads start on every view creation, including after returning from the back stack.
        ordersViewModel.getOrderInfo(args.orderId)
        ordersViewModel.getAllReturnsForOrder(args.orderId)
        // Order loading retries through reloadAction
        val orderEvents = DataEventContext(this, this, this, ordersViewModel.orderLiveData)
        orderEvents.reloadAction = reloadAction
        // Runs with the loaded order and only then subscribes to returns. When the returns event
        // carries no data, every product is shown as still to pay.
        orderEvents.valueHandler = { order ->
            ordersViewModel.returnsLiveData.observe(viewLifecycleOwner) { returns ->
                updateUi(order, returns.data.orEmpty())


            }
        }
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

    }
    /**
     * Rebuilds the whole screen from one order and its returns; it is safe to call again because
     * each call sets texts, visibility and a fresh adapter.
     */
    fun updateUi(order: Order, returns: List<Return>) = with(binding) {
        // Only an explicit false counts as an online order; a null isOffline takes the purchase
        // layout, which hides the order id row and shows the receipt number.
        if (order.isOffline == false) {
            toolbar.title = "ЗАКАЗ ${order.orderId}"
            orderDateTv.text = formatDate(order)
            numberCheckTv.visibility = View.GONE
            numberCheckTextTv.visibility = View.GONE
            methodOfObtainTv.visibility = View.VISIBLE
        } else {
            toolbar.title = "ПОКУПКА ОТ ${formatDate(order)}"
            orderDateTv.visibility = View.GONE
            numberCheckTextTv.visibility = View.VISIBLE
            numberCheckTv.visibility = View.VISIBLE
            orderIdLyt.visibility =View.GONE
            methodOfObtainTv.visibility = View.GONE
            numberCheckTv.text = order.orderId
        }
        orderIdTv.text = order.orderId
        // Courier delivery and pickup from a point other than a shop show the delivery price with
        // two decimals (a missing price prints 0.00). Shop pickup and any other or missing type
        // show store pickup without a price.
        methodOfObtainTv.text = when {
            (order.delivery?.deliveryTypeCode == "courier") ->
                "Доставка курьером, ${String.format("%.2f", order.orderTotal?.deliveryPrice ?: 0f)} ₽"

            (order.delivery?.deliveryTypeCode == "pickup") ->
                if (order.delivery?.pickupType != "shop")
                    "Самовывоз из пункта выдачи, ${String.format("%.2f", order.orderTotal?.deliveryPrice ?: 0f)} ₽"
                else "Самовывоз из магазина"
            else -> "Самовывоз из магазина"
        }
        // Prefers the delivery address with a space added after each comma, for example "a,b"
        // becomes "a, b". Otherwise it uses the pickup point's full address, or "-".
        addressTv.text =
            order.delivery?.address?.toString()?.replace(",", ", ")
                ?: order.delivery?.pickup?.address?.fullAddress ?: "-"
        // Falls back to the customer's first and last name, with missing parts left empty; if both
        // sources are null the field is cleared.
        userNameTv.text = order.delivery?.recipientName ?: order.customer?.let { "${it.name.orEmpty()} ${it.lastName.orEmpty()}" }
        // The recipient phone wins over the customer phone, and both go through formatPhone.
        userPhoneTv.text =
            order.delivery?.recipientPhone?.let {
                formatPhone(it)
            }  ?: order.customer?.phone?.let {
                formatPhone(it)
            }
        paymentTypeTv.text = order.payment?.paymentCode
        // Goods price plus delivery price, for example 1000 + 250 gives "1250.00" followed by the
        // currency. A missing currency prints as "null".
        totalSumTv.text = "${String.format(
            "%.2f",
            (order.orderTotal?.price?.price ?: 0f) + (order.orderTotal?.deliveryPrice ?: 0f)
        )} ${order.orderTotal?.price?.currency}"

        // The outer adapter holds one nested ConcatAdapter per shipping group, so parcels appear
        // in the order of shippingGroups.
        val shippingGroupsAdapter = ConcatAdapter(
            ConcatAdapter.Config.DEFAULT
        )
        order.shippingGroups?.forEach { shippingGroup ->
            val cartItemsToPayAdapterItems = mutableListOf<Cart.CartItem>()
            val cartItemsReturnedAdapterItems = mutableListOf<Cart.CartItem>()

            // A product is affected by returns when any refund product has an id equal to the
            // product id converted to a string; otherwise the whole item stays to pay.
            shippingGroup.products?.forEach refundItems@{ item ->
                if (returns.any { it.refundProducts?.any { product -> product.id == item.id.toString() } == true }) {

                    // Sums refund quantities over every return, so several partial returns of the
                    // same product add up.
                    var refundedCount = 0
                    returns.forEach { allReturns ->
                        allReturns.refundProducts?.forEach {
                            if (it.id == item.id.toString()) {
                                refundedCount += it.refundQuantity ?: 0
                            }
                        }
                    }
                    when {
                        (refundedCount == item.quantity) -> cartItemsReturnedAdapterItems.add(item)
                        else -> {
                            // The returned part gets a proportional price. With quantity 3, price
                            // 300 and 1 refunded, it holds quantity 1 at 100.
                            val itemRefound = item.copy(
                                quantity = refundedCount,
                                price = item.price.copy(
                                    price = ((item.price.price / item.quantity) * refundedCount)
                                )
                            )
                            // The remaining part keeps the rest of the price, so both parts add
                            // back to the total: here quantity 2 at 200.
                            val itemToPay = item.copy(
                                quantity = item.quantity - refundedCount,
                                price = item.price.copy(
                                    price = (item.price.price - ((item.price.price / item.quantity) * refundedCount))
                                )
                            )
                            cartItemsReturnedAdapterItems.add(itemRefound)
                            cartItemsToPayAdapterItems.add(itemToPay)
                        }
                    }
                } else {
                    cartItemsToPayAdapterItems.add(item)
                }
            }
            // Per group: the parcel header, told whether anything is left to pay, then the to-pay
            // items, then the returned items flagged true.
            shippingGroupsAdapter.addAdapter(
                ConcatAdapter(
                    ConcatAdapter.Config.DEFAULT,
                    ParcelDetailsAdapter(
                        shippingGroup,
                        this@OrderDetailsFragment,
                        cartItemsToPayAdapterItems.isNotEmpty()
                    ),
                    OrderItemsAdapter(cartItemsToPayAdapterItems, false, this@OrderDetailsFragment),
                    OrderItemsAdapter(
                        cartItemsReturnedAdapterItems,
                        true,
                        this@OrderDetailsFragment
                    )
                )
            )
        }
        parcelsRv.adapter = shippingGroupsAdapter

        binding.payForOrderBtn.visibility = if (order.isAvailableToPay == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.payForOrderBtn.setOnClickListener {
            // Pay clicks are delegated to ClickDispatchListener with the current order and the
            // fragment.
            ClickDispatchListener(order, this@OrderDetailsFragment, 9).onClick(it)
        }

        // Cancel is offered only when cancelling is explicitly allowed and the order is explicitly
        // online.
        binding.cancelOrderBtn.visibility =
            if (order.isAvailableToCancel == true && order.isOffline == false) {
                View.VISIBLE
            } else {
                View.GONE
            }


        binding.cancelOrderBtn.setOnClickListener {
            // Each click adds an OrderDetailsObserver on the cancellation reasons for this order.
            ordersViewModel.getCancellationReasons().observe(viewLifecycleOwner, OrderDetailsObserver(this@OrderDetailsFragment, order, 0))

        }

        // The QR block is shown only for a non-empty fiscal transaction; otherwise the layout's
        // visibility is left untouched.
        order.fiscalTransaction?.let{
            if (it.isNotEmpty()){
                binding.qrLayout.visibility = View.VISIBLE
                val qrCodeBlack = -0x1000000 // black corresponds to foreground color
                val qrCodeWhite = -0x1 // white corresponds to background color

                binding.qrImage.setImageBitmap(encodeAsBitmap(it, qrCodeBlack, qrCodeWhite))
            }
        }
    }



    /**
     * Opens a global placeholder screen that receives the notice text under the "infoText" key.
     */
    private fun showPlaceholder(infoText: String?) {

        findNavController().navigate(
            R.id.action_global_placeholderFragment,
            bundleOf("infoText" to infoText)
        )
    }

    /**
     * Despite the callback name, this opens the order tracking dialog for the shipment.
     */
    override fun onChatRequested(shipmentId: String?) {

        findNavController().navigate(
            R.id.action_orderDetailsFragment_to_orderTrackingDialogFragment,
            bundleOf("shipmentId" to shipmentId)
        )
    }




    companion object {

        /**
         * QR side length in density-independent units, scaled to pixels when encoding.
         */
        private const val WIDTH = 164

        /**
         * Returns null when ZXing rejects the input with IllegalArgumentException; the caller then
         * sets a null image.
         */
        fun encodeAsBitmap(
            str: String, foregroundColor: Int,
            backgroundColor: Int
        ): Bitmap? {
            // The side in pixels is densityDpi / 160 × WIDTH; at 480 dpi that is 3 × 164 = 492
            // pixels. It uses the system display metrics, not those of the fragment's context.
            val writer = MultiFormatWriter()
            // QR code side in pixels for the current screen density
            val size = (Resources.getSystem().displayMetrics.densityDpi / 160f * WIDTH).toInt()
            var result: BitMatrix?
            try {
                // Passing null hints uses ZXing's default QR settings, so the returned matrix size
                // is what the bitmap is built from.
                result = writer.encode(str, BarcodeFormat.QR_CODE, size, size, null)
            } catch (iae: IllegalArgumentException) {
                return null
            }

            val width = result!!.width
            val height = result!!.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Each set module gets the foreground color and every other pixel the
                    // background color, row by row.
                    pixels[offset + x] = if (result!!.get(x, y)) foregroundColor else backgroundColor
                }
            }
            // ARGB_8888 keeps the full color values passed in.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, size, 0, 0, width, height)
            return bitmap
        }

    }

}

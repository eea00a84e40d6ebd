/*
 * Shows a paged list of orders in a RecyclerView, each row giving the creation date, order id,
 * payment status and delivery type, plus a nested list of parcels. PagingDataAdapter receives
 * pages of Order and uses DIFF_CALLBACK to work out which rows changed. onBindViewHolder fills an
 * order row and sets a fresh ParcelsAdapter, built from that order's shipping groups, on the row's
 * inner list. Each parcel row shows its id, status, delivery date and a strip of product
 * thumbnails whose URLs are rebuilt with a size query parameter. A tap on an order row goes to the
 * listener passed to the constructor.
 */
package ordershistory

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.utils.deliveryDateText
import app.utils.formatDate
import app.listeners.ClickDispatchListener
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.databinding.ItemOrderBinding
import ru.torrodex.mobileapp.databinding.ItemOrderParcelBinding
import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.domain.models.order.OrderPayment
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup
import app.cart.mapper.ViewUtils

/**
 * Параметр listener в конструкторе адаптера обрабатывает
 * нажатие на заказ в списке.
 */
class OrdersAdapter(
    @JvmField
    val listener: OnOrderClickListener
) : PagingDataAdapter<Order, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Keeps the inflated order-row binding so onBindViewHolder can reach the row's views directly.
     */
    class OrderViewHolder(val binding: ItemOrderBinding)
        : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val ITEM_TYPE = 0
        }
    }
    /**
     * Called when a whole order row is tapped, with the Order that was bound to that row.
     */
    interface OnOrderClickListener {
        fun onOrderClick(order: Order)
    }

    companion object {
        /**
         * Rows are matched by id, so a reloaded order with the same id updates its existing row,
         * and the row is rebound only when Order.equals reports a difference.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Order>() {
            override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * The cast relies on onCreateViewHolder returning only OrderViewHolder. getItem can return
     * null for a paging placeholder, and then nothing is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = (holder as OrderViewHolder)
        val order = getItem(position)
        order?.let { order ->
            with(holder.binding) {
                dateCreatedTv.text = formatDate(order)
                orderIdTv.text = order.orderId
                // Only isOffline == false takes this branch; true or null goes to the else block,
                // which shows the pickup point name instead.
                if (order.isOffline == false) {
                    paymentStatusTv.visibility = View.VISIBLE
                    // Inside this branch isOffline is false, so the text is "Оплачено" when payed
                    // is true and the payment code is online; otherwise payment.payed decides.
                    // Example: payed=false with payment.payed=true falls to the last case and
                    // gives "Оплачено".
                    paymentStatusTv.text =
                        when {
                            order.payed == true
                                    && order.payment?.paymentCode == OrderPayment.PaymentCode.online.value
                                    && order.isOffline == true
                            -> "Оплачено"
                            order.payed == true
                                    && order.payment?.paymentCode == OrderPayment.PaymentCode.online.value
                                    && order.isOffline == false -> "Оплачено"
                            order.payment?.paymentCode == OrderPayment.PaymentCode.online.value
                                    && order.isOffline == true -> "Оплачено"
                            else -> if (order.payment?.payed == true) "Оплачено" else "Не оплачено"
                        }
                    deliveryTypeTv.visibility = View.VISIBLE
                    // Courier delivery and pickup from a point that is not a shop append the
                    // delivery price with two decimals, for example 150.0f becomes 150.00, or 0.00
                    // when the price is missing. String.format without a locale uses the default
                    // one for the decimal separator. Every other case shows "Самовывоз из
                    // магазина".
                    deliveryTypeTv.text = when {
                        // Курьер
                        (order.delivery?.deliveryTypeCode == "courier") -> {
                            "Доставка курьером, ${
                                String.format(
                                    "%.2f",
                                    order.orderTotal?.deliveryPrice ?: 0.0f
                                )
                            } ₽"
                        }
                        // Самовывоз не из магазина
                        (order.delivery?.deliveryTypeCode == "pickup"
                                && order.delivery!!.pickupType != "shop") -> {
                            "Самовывоз из пункта выдачи, ${
                                String.format(
                                    "%.2f",
                                    order.orderTotal?.deliveryPrice ?: 0.0f
                                )
                            } ₽"
                        }
                        // Самовывоз из магазина
                        order.isOffline == true -> "Самовывоз из магазина"
                        else -> "Самовывоз из магазина"
                    }
                } else {
                    // Offline orders reuse the payment-status view for the pickup point name, hide
                    // it when there is no name, and always hide the delivery type.
                    if (order.delivery?.pickup?.name != null) {
                        paymentStatusTv.visibility = View.VISIBLE
                        paymentStatusTv.text = order.delivery?.pickup?.name
                    } else {
                        paymentStatusTv.visibility = View.GONE
                    }
                    paymentStatusTv.text = order.delivery?.pickup?.name
                    deliveryTypeTv.visibility = View.GONE
                }
                // A new inner adapter is created on every bind; when shippingGroups is null, the
                // adapter is not replaced.
                order.shippingGroups?.let { shippingGroups ->
                    val parcelsAdapter = ParcelsAdapter(shippingGroups)
                    parcelsRv.adapter = parcelsAdapter
                }
                // The lambda captures the order from this bind, so rebinding a recycled row swaps
                // in the new order.
                root.setOnClickListener { listener.onOrderClick(order) }
            }
        }
    }

    /**
     * viewType is not checked; every row is inflated from item_order.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderViewHolder(
            ItemOrderBinding.bind(
                ViewUtils.inflate(
                    parent = parent,
                    layoutRes = R.layout.item_order
                )
            )
        )
    }

    /**
     * Plain, non-paged adapter over a fixed list of shipping groups, one parcel row per group.
     */
    class ParcelsAdapter(
        private val groups: List<OrderShippingGroup>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        class ParcelViewHolder(val binding: ItemOrderParcelBinding)
            : RecyclerView.ViewHolder(binding.root)

        /**
         * Reassigned in onCreateViewHolder to the most recently created binding; binding uses each
         * holder's own binding.
         */
        lateinit var binding: ItemOrderParcelBinding

        override fun getItemCount(): Int {
            return groups.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val holder = (holder as ParcelViewHolder)
            // position stays within 0 until groups.size because getItemCount returns groups.size.
            val group = groups[position]
            with(holder.binding) {
                // With an external shipment id, the row shows "Посылка №" plus the id, the status
                // and the delivery date, and it hides the date when deliveryDateText returns an
                // empty string. Without an id, all three views are hidden.
                group.shipmentExternalId?.let {
                    setTitledText(
                        view = parcelIdTv,
                        title = "Посылка №",
                        content = group.shipmentExternalId.toString()
                    )
                    parcelStatusTv.text = group.shipmentStatusTitle
                    if (deliveryDateText(group).isNotEmpty())
                        deliveryDateTv.text = deliveryDateText(group)
                    else
                        deliveryDateTv.visibility = View.GONE
                } ?: run {
                    deliveryDateTv.visibility = View.GONE
                    parcelIdTv.visibility = View.GONE
                    parcelStatusTv.visibility = View.GONE
                }
                // Clears the thumbnails left from an earlier bind of this recycled view before
                // this group's thumbnails are added.
                imagesLyt.removeAllViews()
                // Only products with a non-null modelImage get a thumbnail: a 48dp square with an
                // 8dp right margin, added in product order.
                group.products?.forEach btm@{ item ->
                    if (item.modelImage != null) {
                        val imageView = ImageView(root.context)
                        imageView.layoutParams =
                            LinearLayout.LayoutParams(ViewUtils.dpToPx(48), ViewUtils.dpToPx(48))
                        with(imageView.layoutParams) {
                            this as LinearLayout.LayoutParams
                            setMargins(0, 0, ViewUtils.dpToPx(8), 0)
                        }
                        val modelImage = item.modelImage
                        // Thumbnail URL parameters: square side in pixels and optional quality
                        val side: Int? = ViewUtils.dpToPx(64)
                        val quality: Int? = null
                        check(side != null) { "Side must be defined" }
                        if (quality != null) {
                            check(quality in 0..100) { "Quality should be an integer from 0 to 100" }
                        }
                        val uri = Uri.parse(modelImage)
                        val sideText = side.toString()
                        // Any existing query is dropped. For example, with a side of 128, a URL
                        // ending in ?x=1 ends in ?f=128x128.
                        val imageUrl = with(uri.buildUpon()) {
                            clearQuery()
                            if (quality != null) {
                                appendQueryParameter("quality", quality.toString())
                            }
                            appendQueryParameter("f", "${sideText}x$sideText")
                        }.build().toString()
                        ViewUtils.loadImage(imageView, imageUrl)
                        imagesLyt.addView(imageView)
                    }
                }
                // A group with no shipment id and no thumbnails shrinks to a 1dp by 16dp spacer.
                if (imagesLyt.childCount == 0 && group.shipmentExternalId == null) {
                    root.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewUtils.dpToPx(1),
                            ViewUtils.dpToPx(16)
                        )
                }
            }
        }

        /**
         * viewType is not checked; each parcel row is inflated from item_order_parcel.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            binding = ItemOrderParcelBinding.bind(
                ViewUtils.inflate(
                    parent = parent,
                    layoutRes = R.layout.item_order_parcel
                )
            )
            return ParcelViewHolder(binding)
        }
    }
}

/*
 * Runs the checkout payment-choice screen. Four DataEventContext objects tie the fragment to the
 * view model's payments, order, onlinePayment and giftCard streams, each with its own value and
 * error handlers. The payments response fills the total, shows the card and cash radio buttons and
 * stores the cheque. The order and online-payment responses lead to the online payment screen or
 * to payment confirmation. Added gift cards go into a list shared with the adapter, which reports
 * typed sums back so the shown total can be recomputed against the stored cheque.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.payments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.observers.ClickDispatcher as CommonClickListener
import common.navigateTo
import dagger.hilt.android.AndroidEntryPoint
import ru.torrodex.mobileapp.databinding.PaymentSelectionBinding
import app.dataevent.DataEventContext
import app.cart.ProfileDismissListener.dismissPlainAlt
import errors.report
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.RetryAction
import extensions.showToast
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.checkout.payments.GiftCardAdapter
import app.checkout.payments.GiftCardSumListener
import app.checkout.payments.Hilt_PaymentSelectionFragment
import app.checkout.payments.PaymentMethodCheckedListener
import app.checkout.payments.PaymentSelectionCheckListener
import app.checkout.payments.PaymentSelectionClickListener
import app.checkout.payments.PaymentSelectionFragmentArgs
import retrofit2.HttpException
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.cart.MiniCheque
import ru.torrodex.mobileapp.domain.models.payments.GiftCardData
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData
import ru.torrodex.mobileapp.domain.models.payments.PaymentItem
import ru.torrodex.mobileapp.domain.models.payments.PaymentType
import app.shop.api.ShopApi

/**
 * Implements GiftCardSumListener so the gift card adapter can report each sum typed for a card
 * back to this fragment.
 */
@AndroidEntryPoint
class PaymentSelectionFragment : Hilt_PaymentSelectionFragment(), GiftCardSumListener {
    /**
     * Set in onCreateView; every handler registered in onViewCreated reads it, so it must be bound
     * first.
     */
    lateinit var binding: PaymentSelectionBinding
    val paymentViewModel: PaymentSelectionViewModel by viewModels()
    val args: PaymentSelectionFragmentArgs by navArgs()

    @Inject
    lateinit var analytics: ShopApi
    /**
     * The adapter holds this same list, so adding to it and then notifying the adapter is enough
     * to show a new card.
     */
    @JvmField
    val giftCards = mutableListOf<GiftCardData>()
    val giftCardAdapter = GiftCardAdapter(giftCards, this)
    @JvmField
    var selectedPaymentItem: PaymentItem? = null

    /**
     * Stored from the payments response; read when recomputing the total and for the delivery
     * price passed to the online payment screen.
     */
    var cheque: MiniCheque? = null
    /**
     * Id of the first enabled gift-card payment, or null when there is none.
     */
    @JvmField
    var onlinePaymentId: String? = null

    /**
     * Used only by the payments context; it reloads the screen's arguments through the view model.
     */
    val retryAction = RetryAction {
        paymentViewModel.loadArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.payment_selection, container, false)
        binding = PaymentSelectionBinding.bind(view)
        binding.giftCardsRv.adapter = giftCardAdapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(PaymentSelectionClickListener(this, 0))
        // With an empty payments list the handler shows a toast and sends the user back to the
        // cart, and the rest of the screen is not set up.
        val paymentsContext = DataEventContext(this, this, this, paymentViewModel.payments)
        paymentsContext.retryAction = retryAction
        paymentsContext.valueHandler = valueHandler@{
            if (it.payments.isEmpty()) {
                showToast("Произошла ошибка, пожалуйста, оформите заказ заново")
                findNavController().navigateTo(R.id.action_payment_to_cart, null)
                return@valueHandler
            }
            cheque = it.total
            cheque?.run {
                // Adds delivery to the item price and drops fractions: 1500 + 300 formats as
                // 1,800, using the locale's grouping separator.
                val formattedSum = DecimalFormat("#,###").format(deliveryPrice + price.price)
                binding.totalSumTv.text = formattedSum + " " + price?.currency
            }
            onlinePaymentId = it.payments.filter { p -> p.isGiftCardPayment && !p.disabled }
                .getOrNull(0)?.onlinePaymentId

            // If several payments share a type, the later one overwrites the earlier, so the last
            // card and the last cash item win.
            var online: PaymentItem? = null
            var cash: PaymentItem? = null
            it.payments.filter { p -> !p.isGiftCardPayment }.forEach { p ->
                when (p.type) {
                    PaymentType.CreditCard -> {
                        binding.payByBankCartRb.visibility = View.VISIBLE
                        online = p
                        (binding.payOfflineRb.layoutParams as RadioGroup.LayoutParams)
                            .setMargins(0, -2, 0, 0)
                    }
                    PaymentType.Cash -> {
                        binding.payOfflineRb.visibility = View.VISIBLE
                        cash = p
                    }
                    else -> {
                    }
                }
            }

            // Set after the loop so the listener gets the final card and cash items.
            binding.paymentTypesRg.setOnCheckedChangeListener(PaymentMethodCheckedListener(this, online, cash))
            if (online != null) {
                // Clicking the card button checks it and fires the listener above, so card payment
                // is preselected; with no card item, nothing is preselected.
                binding.payByBankCartRb.performClick()
            }
        }

        val checkoutOrderContext = DataEventContext(this, this, this, paymentViewModel.order)
        checkoutOrderContext.retryAction = null
        // A null orderId becomes an empty string for the online payment screen, but with no online
        // info a null orderId means no navigation at all.
        checkoutOrderContext.valueHandler = { checkoutResponse ->
            selectedPaymentItem?.let {
                checkoutOrderContext.launch {
                    // The analytics call runs as a coroutine on the order context, and only when a
                    // payment item was selected.
                    analytics.selectPaymentItem(it)
                }
            }

            binding.errorMessage.isGone = true
            if (checkoutResponse.onlinePaymentInfo != null) { // Если возвращается инфро об онлайн-платеже
                // Открываем экран онлайн-оплаты
                openOnlinePayment(
                    this,
                    orderId = checkoutResponse.orderId ?: "",
                    onlinePayment = checkoutResponse.onlinePaymentInfo!!
                )
            } else { // Иначе перенаправляем на экран подтверждения платежа
                checkoutResponse.orderId?.let {
                    findNavController().navigate(
                        R.id.toPaymentConfirmFragment,
                        bundleOf(
                            "orderId" to it,
                            "isDeferredOrder" to false
                        )
                    )
                }
            }
        }
        // The error message stays visible until a later successful order or online-payment
        // response hides it again.
        checkoutOrderContext.errorHandler = {
            binding.errorMessage.isVisible = true
        }

        val onlinePaymentContext = DataEventContext(this, this, this, paymentViewModel.onlinePayment)
        onlinePaymentContext.retryAction = null
        // Online payment opens with an empty orderId here, and only when payment data is present.
        onlinePaymentContext.valueHandler = {
            binding.errorMessage.isGone = true
            if (it.onlinePaymentData != null) {
                openOnlinePayment(this, orderId = "", onlinePayment = it)
            }
        }
        onlinePaymentContext.errorHandler = {
            binding.errorMessage.isVisible = true
        }

        val giftCardContext = DataEventContext(this, this, this, paymentViewModel.giftCard)
        // With no loading action, adding a gift card shows no loading indicator.
        giftCardContext.loadingAction = null
        giftCardContext.retryAction = null
        giftCardContext.valueHandler = { giftCard ->
            giftCards.add(giftCard)
            giftCardAdapter.notifyDataSetChanged()
        }
        // HTTP failures are also reported; any failure shows a dialog holding the throwable's
        // message.
        giftCardContext.errorHandler = { it ->
            val message = AlertDialog.Builder(requireActivity())
            (it as? HttpException)?.report()
            message.setMessage(it?.message)
                .setTitle("Ошибка при добавленеии карты")
                .setPositiveButton(
                    "OK",
                    dismissPlainAlt
                )
                .show()
        }

        binding.checkoutBtn.setOnClickListener(CommonClickListener(this, 8))

        binding.giftCardCb.setOnCheckedChangeListener(PaymentSelectionCheckListener(this, 0))

        binding.addGiftCardBtn.setOnClickListener(PaymentSelectionClickListener(this, 1))
    }

    // Вызывается адаптером при наборе суммы для оплаты в EditText
    override fun onGiftCardSumChanged(giftCardId: String, cost: String?) {
        // first throws if no card has this id; a null or non-numeric cost counts as 0.
        giftCards.first { it.id == giftCardId }.sumForCheckout =
            runCatching { Integer.parseInt(cost) }.getOrDefault(0)
        // Example: card sums 500 and 200, price 2000 and delivery 300 give 2000 + 300 - 700 =
        // 1600.
        val totalSum = giftCards.map { it.sumForCheckout }.sum()
        // Without a delivery price only the item price is reduced by the gift card total.
        if (cheque?.deliveryPrice == null) {
            binding.totalSumTv.text = (cheque?.price?.price!! - totalSum).toString()
        } else {
            binding.totalSumTv.text = (cheque?.price?.price!! + cheque?.deliveryPrice!! - totalSum).toString()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Does nothing when the response has no payment data; otherwise it copies the URL and the
         * form fields into the navigation bundle. The delivery price comes from the fragment's
         * stored cheque and falls back to 0 when there is none.
         */
        fun openOnlinePayment(fragment: PaymentSelectionFragment, orderId: String, onlinePayment: OnlinePaymentResponseData) {
            onlinePayment.onlinePaymentData?.apply {
                val url = this.url
                val shopIdp = formData.shopIdp
                val orderIdp = formData.orderIdp
                val subtotalP = formData.subtotalP
                val signature = formData.signature
                val returnUrl = formData.urlReturnOk
                val returnUrlNo = formData.urlReturnNok
                fragment.findNavController().navigate(R.id.toUnitellerFragment,
                    bundleOf(
                        "orderId" to orderId,
                        "url" to url,
                        "shopIdp" to shopIdp,
                        "orderIdp" to orderIdp,
                        "subtotalP" to subtotalP,
                        "signature" to signature,
                        "urlReturn" to returnUrl,
                        "urlReturnNo" to returnUrlNo,
                        "deliveryPrice" to (fragment.cheque?.deliveryPrice ?: 0F)
                    )
                )
            }
        }
    }


}

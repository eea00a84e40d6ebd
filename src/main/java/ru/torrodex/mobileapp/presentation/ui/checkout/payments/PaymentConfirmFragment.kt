/*
 * Shows the order confirmation screen after checkout. It takes the order id and the deferred flag
 * from navigation arguments, chooses which of two notices to show, and puts a coloured link span
 * into the help text. It then observes the fragment-scoped view model's order event to fill the
 * delivery, recipient, payment and total fields. When an order arrives, it also clears stored
 * recipient entries, reports the order to analytics and resets the activity-shared checkout state.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.payments

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.checkout.payments.Hilt_PaymentConfirmFragment
import app.checkout.payments.OrderLinkSpan
import app.checkout.payments.PaymentConfirmFragmentArgs
import ru.torrodex.mobileapp.databinding.FragmentPaymentConfirmBinding
import app.dataevent.DataEventContext
import app.fragments.FragmentClickListener
import app.shop.api.ShopApi
import checkout.prefs.RecipientPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

@AndroidEntryPoint
class PaymentConfirmFragment : Hilt_PaymentConfirmFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before the view is inflated
     * throws.
     */
    private lateinit var binding: FragmentPaymentConfirmBinding
    private val argsProvider: Lazy<PaymentConfirmFragmentArgs> = navArgs()
    /**
     * Fragment-scoped, so the load started in the view model's init outlives configuration
     * changes, whereas sharedViewModel is scoped to the activity and shared by the checkout steps.
     */
    private val viewModelProvider: Lazy<PaymentConfirmViewModel> = viewModels()
    private val sharedViewModel: OrderingViewModel by activityViewModels()

    @Inject
    lateinit var analytics: ShopApi
    @Inject
    lateinit var prefsHelper: RecipientPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_payment_confirm, container, false)
        binding = FragmentPaymentConfirmBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val orderId = argsProvider.value.orderId

        binding.orderIdTv.text = """
                |Супер!
                |3аказ $orderId
                |оформлен
                """.trimMargin()

        val isDeferredOrder = argsProvider.value.isDeferredOrder
        val visibilityWhenDeferred = View.VISIBLE
        val visibilityDefault = View.GONE

        // The two notices are mutually exclusive: a deferred order shows notificationPostPayment
        // and hides checkHelperNotification, otherwise the reverse.
        binding.notificationPostPayment.visibility = if (isDeferredOrder) visibilityWhenDeferred else visibilityDefault
        binding.checkHelperNotification.visibility = if (isDeferredOrder) visibilityDefault else visibilityWhenDeferred
        binding.okBtn.setOnClickListener(FragmentClickListener(this, 6))

        val color = ContextCompat.getColor(requireContext(), R.color.aeroBlue)
        val str = "Отследить заказ или отменить его можно в разделе «Мои заказы»"
        val spanTxt = SpannableString(str)
        with(spanTxt) {
            // Offsets 50 to 60 (end exclusive) cover exactly the words Мои заказы, since index 49
            // is « and index 60 is »; editing str means recomputing them, because setSpan throws
            // when the range passes the text's end.
            setSpan(OrderLinkSpan(color, this@PaymentConfirmFragment), 50, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        with(binding.checkHelperNotification) {
            // LinkMovementMethod routes touches in the TextView to clickable spans it contains.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spanTxt, TextView.BufferType.SPANNABLE)
        }

        //наблюдаем результат работы вьюмодели
        DataEventContext(this, this, this, viewModelProvider.value.orderEvent).apply {
            loadingAction = null
            // The delivery line truncates deliveryPrice with toInt, so 199.9 shows as 199; the
            // total adds delivery and item prices with missing values as 0 and drops a trailing
            // .0, so 250 + 1000 gives 1250.0 shown as 1250, while 99.5 stays 99.5.
            valueHandler = { order ->
                binding.deliveryType.text = "${order.orderTotal?.deliveryName}, ${order.orderTotal?.deliveryPrice?.toInt()} ${order.orderTotal?.price?.currency}"
                val address = order.delivery?.address?.toString()?.replace(",", ", ")
                    ?: order.delivery?.pickup?.address?.fullAddress
                    ?: "-"
                if (address.isNotEmpty()) {
                    // The address falls back from the delivery address (commas given a following
                    // space) to the pickup address to "-", so the field is hidden only when a
                    // found address string is empty.
                    binding.deliveryAddress.text = address
                } else {
                    binding.deliveryAddress.visibility = View.GONE
                }
                binding.userPhone.text = "+7${order.delivery?.recipientPhone}"
                val name = order.delivery?.recipientName ?: "${order.customer?.name} ${order.customer?.lastName}"
                binding.userName.text = "$name "
                binding.paymentType.text = order.payment?.paymentName
                val amount = (order.orderTotal?.deliveryPrice ?: 0f) + (order.orderTotal?.price?.price ?: 0f)
                val pureAmount = "$amount".removeSuffix(".0")
                binding.paymentTotal.text = "$pureAmount ${order.orderTotal?.price?.currency ?: ""}"

                // очищаем сохранённые ранее значения
                with(prefsHelper) {
                    // Removes the four recipient keys; these removals, the analytics submit and
                    // resetCheckout repeat on every call of this handler.
                    editor.remove(phoneKey)
                    editor.remove(nameKey)
                    editor.remove(surnameKey)
                    editor.remove(isActiveKey)
                }

                //аналитика
                analytics.submitOrder(order)
                sharedViewModel.resetCheckout()
            }
            // Falls back to a fixed text when the error or its message is null.
            errorHandler = { error ->
                Toast.makeText(
                    requireContext(),
                    error?.message ?: "Не удалось отобразить информацию о заказе",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}

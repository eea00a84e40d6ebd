/*
 * Shows the decline screen for a failed payment. The order id from the navigation arguments is
 * written into the layout. The OK button returns to the checkout graph, and the toolbar arrow acts
 * like the system back key.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.checkout.payments.Hilt_PaymentDeclineFragment
import app.checkout.payments.PaymentDeclineFragmentArgs
import ru.torrodex.mobileapp.databinding.FragmentPaymentDeclineBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.torrodex.mobileapp.R

@AndroidEntryPoint
internal class PaymentDeclineFragment : Hilt_PaymentDeclineFragment() {

    private val args: PaymentDeclineFragmentArgs by navArgs()

    private lateinit var binding: FragmentPaymentDeclineBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_payment_decline, container, false)
        // The binding wraps the view that was just inflated, so it and the returned view are the
        // same tree; the lateinit binding is usable only after this runs.
        binding = FragmentPaymentDeclineBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val orderId = args.orderId
        binding.orderIdTv.text = orderId

        binding.okBtn.setOnClickListener {
            // Pops every destination above navigation_checkout but keeps that destination itself
            // because inclusive is false; if it is not on the back stack, nothing is popped.
            findNavController().popBackStack(R.id.navigation_checkout, false)
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Shows the user's loyalty bonus balance and a paged list of loyalty history operations, backed by
 * LoyaltyHistoryViewModel. onCreateView inflates the layout, looks up each required child view by
 * ID and wraps them in a binding. onViewCreated relies on that binding, so the two must run in
 * that order. onViewCreated then asks the view model to start both loads and subscribes to its
 * balance events and its paging stream. The history adapter is created once per fragment instance,
 * attached to each new RecyclerView and detached again in onDestroyView.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.BonusBinding
import app.databinding.AddressItemBinding
import app.dataevent.DataEventContext
import app.fragments.FragmentClickListener
import app.loyalty.BalanceObserverCoroutine
import app.loyalty.ErrorObserverCoroutine
import app.loyalty.LoyaltyHistoryAdapter
import app.loyalty.ViewComponentFragment
import app.observers.ScreenObserver
import ru.torrodex.mobileapp.R

class LoyaltyHistoryFragment : ViewComponentFragment() {

    lateinit var binding: AddressItemBinding

    val loyaltyViewModel: LoyaltyHistoryViewModel by viewModels()

    /**
     * Created lazily on first access in onCreateView and kept for the fragment's lifetime, so the
     * same adapter is reused whenever the view is recreated.
     */
    val historyAdapter: LoyaltyHistoryAdapter by lazy {
        LoyaltyHistoryAdapter(LoyaltyIgnoreLambda.instance)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_loyalty_history, container, false)
        val rootView = view
        val loyaltyBalanceInc = R.id.loyaltyBalanceInc
        // Each required child lookup throws NullPointerException naming the missing resource ID,
        // so a layout that lacks a view fails here at inflation rather than later on first use.
        val myBalanceViewBinding = BonusBinding.bindBonus(
            view.findViewById(loyaltyBalanceInc)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            loyaltyBalanceInc
                        )
                    )
                )
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.loyaltyHistoryRv)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.loyaltyHistoryRv
                    )
                )
            )
        val textView = view.findViewById<TextView>(R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.title
                    )
                )
            )
        val materialToolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.toolbar
                    )
                )
            )
        // The root is cast to LinearLayout, so changing the root type of fragment_loyalty_history
        // makes this throw ClassCastException.
        binding = AddressItemBinding(
            rootView as LinearLayout, myBalanceViewBinding, recyclerView, textView, materialToolbar
        )
        recyclerView.adapter = historyAdapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.checkbox as MaterialToolbar).setNavigationOnClickListener(
            FragmentClickListener(this, 18)
        )
        // Both loads run in the view model's scope; balance results arrive through loyalty and
        // history pages through operations, and both are observed below.
        loyaltyViewModel.loadUserBonuses()
        loyaltyViewModel.loadLoyaltyHistory()
        // Shows the bonus balance and reports loading errors of the user's loyalty data
        val loyaltyContext = DataEventContext(this, this, this, loyaltyViewModel.loyalty)
        loyaltyContext.loadingAction = null
        loyaltyContext.onSuccess(BalanceObserverCoroutine(this, null))
        loyaltyContext.onError(ErrorObserverCoroutine(this, null))
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again for the next view.
        loyaltyViewModel.operations.observe(viewLifecycleOwner, ScreenObserver(this, 6))
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detach it from the list before the view goes away.
        view?.findViewById<RecyclerView>(R.id.loyaltyHistoryRv)?.adapter = null
        // Called only after detaching, so view is still non-null when the list is looked up.
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

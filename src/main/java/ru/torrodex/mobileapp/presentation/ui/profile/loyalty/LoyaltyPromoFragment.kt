/*
 * Shows loyalty program promo content: a swipeable banner pager with dot indicators, a secondary
 * text and two info header and text pairs, loaded through LoyaltyPromoViewModel. onCreate applies
 * a dialog theme, and onCreateView looks up every required view and puts it into a
 * FragmentLoyaltyPromoBinding. onViewCreated starts the load and wires a DataEventContext to the
 * content LiveData. Its value handler fills the views from one LoyaltyContent, and its error
 * handler shows a Snackbar. The binding must be assigned in onCreateView before onViewCreated or
 * either handler reads it.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import ru.torrodex.mobileapp.databinding.FragmentLoyaltyPromoBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import app.dataevent.DataEventContext
import app.dataevent.FragmentErrorHandler
import app.dataevent.StateViews
import gallery.MediaPagerAdapter
import app.loyalty.ComponentFragment
import app.observers.ClickDispatcher2
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.components.ViewPagerFixed

class LoyaltyPromoFragment : ComponentFragment() {

    private lateinit var binding: FragmentLoyaltyPromoBinding
    private val viewModel: LoyaltyPromoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DEFAULT_FLAG is 0 here and is passed as the style argument together with the
        // DktTheme_Dialog theme.
        setStyle(DEFAULT_FLAG, R.style.DktTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_loyalty_promo, container, false)
        // The root is cast to CoordinatorLayout up front, so a different root type in
        // fragment_loyalty_promo throws ClassCastException before any lookup.
        val rootView = view as CoordinatorLayout
        val dotsTl = R.id.dotsTl
        // Like each lookup below, a missing view throws NullPointerException carrying the resource
        // name of its ID.
        val dotsTabLayout = view.findViewById<TabLayout>(dotsTl)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        dotsTl
                    )
                )
            )
        val infoHeader1Tv = view.findViewById<TextView>(R.id.infoHeader1)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.infoHeader1
                    )
                )
            )
        val infoHeader2Tv = view.findViewById<TextView>(R.id.infoHeader2)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.infoHeader2
                    )
                )
            )
        val infoText1Tv = view.findViewById<TextView>(R.id.infoText1)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.infoText1
                    )
                )
            )
        val infoText2Tv = view.findViewById<TextView>(R.id.infoText2)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.infoText2
                    )
                )
            )
        val pager = view.findViewById<ViewPagerFixed>(R.id.loyalty_promo_swipe)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.loyalty_promo_swipe
                    )
                )
            )
        val secondaryTv = view.findViewById<TextView>(R.id.secondaryTv)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.secondaryTv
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
        binding = FragmentLoyaltyPromoBinding(
            rootView, dotsTabLayout, infoHeader1Tv, infoHeader2Tv,
            infoText1Tv, infoText2Tv, pager, secondaryTv, materialToolbar
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 17))
        viewModel.loadLoyaltyContent()
        // The safe casts pass null for the state views or the error handler whenever this fragment
        // does not implement those types.
        val contentContext = DataEventContext(
            this, this as? StateViews, this as? FragmentErrorHandler, viewModel.content
        )
        contentContext.loadingAction = null
        // setupWithViewPager is called before the adapter is assigned; TabLayout listens for the
        // pager's adapter change and rebuilds its dots from the new adapter. Info entries are read
        // by position with getOrNull. With a list of one entry, index 0 fills the first header and
        // text, while index 1 yields null and clears the second pair. Entries past index 1 are not
        // shown.
        contentContext.valueHandler = {
            val tabLayout: TabLayout = binding.dotsTl
            tabLayout.setupWithViewPager(binding.loyaltyPromoSwipe)
            binding.loyaltyPromoSwipe.adapter = MediaPagerAdapter(
                requireContext(), it.loyaltyBanners, 1
            )
            binding.secondaryTv.text = it.loyaltySecondary
            binding.infoHeader1.text = it.loyaltyInfo.getOrNull(DEFAULT_FLAG)?.title
            binding.infoText1.text = it.loyaltyInfo.getOrNull(DEFAULT_FLAG)?.text
            binding.infoHeader2.text = it.loyaltyInfo.getOrNull(1)?.title
            binding.infoText2.text = it.loyaltyInfo.getOrNull(1)?.text
        }
        // When the error or its message is null, a fixed Russian fallback text is shown. The
        // Snackbar is anchored to requireView, which throws if the view no longer exists.
        contentContext.errorHandler = {
            val message = it?.message
                ?: "Не удалось получить справочную информацию по программе лояльности"
            Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * Used both as the dialog style argument and as the index of the first info entry.
         */
        private const val DEFAULT_FLAG = 0
    }
}

/*
 * Builds the screen for writing a product review and fills its header from the product held by
 * ProductDetailsViewModel. onCreateView inflates the layout, looks up every required child and
 * packs them into binding, which onViewCreated and hostCallbacks then read. onViewCreated hands
 * the product data to a DataObserver, whose valueHandler shows the product's title, image and
 * rating, loads the usage-period choices into the dropdown and wires the send button.
 * hostCallbacks gives that observer the content and error views for its state switching, so
 * binding must be set before any state is shown.
 */
package ru.torrodex.mobileapp.presentation.ui.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBindings
import reviews.ui.HiltReviewsWriteFragmentBase
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.torrodex.mobileapp.databinding.FragmentReviewsWriteBinding
import app.dataevent.DataEventContext as DataObserver
import app.dataevent.StateViews
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel
import ru.torrodex.mobileapp.presentation.ui.pdp.GraphEntryProvider
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel
import ru.torrodex.mobileapp.presentation.ui.pdp.ViewModelFactoryProvider
import ru.torrodex.mobileapp.presentation.ui.pdp.ViewModelStoreProvider

class ReviewsWriteFragment : HiltReviewsWriteFragmentBase() {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentReviewsWriteBinding

    /**
     * Lazily resolved once and passed to both the store and the factory provider, so
     * productViewModel is created in the store reached through that entry rather than in this
     * fragment's own store.
     */
    private val backStackEntry = lazy(GraphEntryProvider(this))
    private val productViewModel: ProductDetailsViewModel by createViewModelLazy(
        ProductDetailsViewModel::class,
        ViewModelStoreProvider(backStackEntry),
        ViewModelFactoryProvider(this, backStackEntry),
    )
    val profileViewModel by activityViewModels<ProfileViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_reviews_write, container, false)

        // Looks up a required child view, failing with the resource name of the missing one
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Each lookup throws with the missing view's resource name, so a layout lacking any of
        // these views fails here rather than later at first use.
        val messageTiet = requireChild<TextInputEditText>(R.id.messageTiet)
        val messageTil = requireChild<TextInputLayout>(R.id.messageTil)
        val periodOfUsageAtv = requireChild<AutoCompleteTextView>(R.id.periodOfUsageAtv)
        val periodOfUsageTil = requireChild<TextInputLayout>(R.id.periodOfUsageTil)
        val productIv = requireChild<ImageView>(R.id.productIv)
        val productRatingRb = requireChild<RatingBar>(R.id.productRatingRb)
        val productTitleTv = requireChild<TextView>(R.id.productTitleTv)
        val recommendNoRb = requireChild<RadioButton>(R.id.recommendNoRb)
        val recommendRg = requireChild<RadioGroup>(R.id.recommendRg)
        val recommendYesRb = requireChild<RadioButton>(R.id.recommendYesRb)
        val reviewAgreementCb = requireChild<CheckBox>(R.id.reviewAgreementCb)
        val sendReviewBtn = requireChild<Button>(R.id.sendReviewBtn)
        val titleTiet = requireChild<TextInputEditText>(R.id.titleTiet)
        val titleTil = requireChild<TextInputLayout>(R.id.titleTil)

        // The cast requires the layout's root to be a NestedScrollView and throws
        // ClassCastException otherwise.
        binding = FragmentReviewsWriteBinding(
            view as NestedScrollView,
            messageTiet,
            messageTil,
            periodOfUsageAtv,
            periodOfUsageTil,
            productIv,
            productRatingRb,
            productTitleTv,
            recommendNoRb,
            recommendRg,
            recommendYesRb,
            reviewAgreementCb,
            sendReviewBtn,
            titleTiet,
            titleTil
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // productViewModel.product is the data source, and hostCallbacks supplies the views for
        // its loading, content, empty and error states.
        DataObserver(this, this, this, productViewModel.product).apply {
            stateViews = hostCallbacks
            // Runs for each Product delivered, so the dropdown adapter and click listener are
            // replaced on every delivery; Glide shows the placeholder in productIv until the image
            // loads.
            valueHandler = { product: Product ->
                binding.productTitleTv.text = product.name
                val activity = requireActivity()
                Glide.with(activity).load(product.image).fitCenter()
                    .placeholder(R.drawable.placeholder)
                    .into(binding.productIv)
                binding.productRatingRb.rating = product.rating

                binding.periodOfUsageAtv.setAdapter(
                    ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, periodOptions)
                )

                binding.sendReviewBtn.setOnClickListener { sendOrder() }
            }
        }
    }

    /**
     * Dropdown choices for periodOfUsageAtv, one per row; being a property initializer, it is
     * already set when onViewCreated runs, even though it is declared below it.
     */
    private val periodOptions = arrayListOf("Неделя", "От 2 до 7 недель", "От 3 до 6 месяцев", "От 9 до 12 месяцев", "Год", "2 Года")

    private fun sendOrder() {
    }

    /**
     * Loading and empty views are null and the content view is binding.root, read on each call, so
     * any state change must come after onCreateView; every show method delegates to the StateViews
     * default implementation.
     */
    private val hostCallbacks = object : StateViews {
        // Reading mainActivity fails fast while it is not initialized
        override fun getErrorViewProvider() = this@ReviewsWriteFragment.mainActivity.getErrorViewProvider()
        override fun getLoadingView(): View? = null
        override fun getContentView() = binding.root
        override fun getEmptyView(): View? = null
        override fun showContent() = StateViews.DefaultImpls.showContent(this)
        override fun showEmpty() = StateViews.DefaultImpls.showEmpty(this)
        override fun showError(th2: Throwable?) = StateViews.DefaultImpls.showError(this, th2)
        override fun showLoading() = StateViews.DefaultImpls.showLoading(this)
    }
}

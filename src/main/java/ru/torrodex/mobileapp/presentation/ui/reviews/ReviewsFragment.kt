/*
 * Shows the paged reviews of one product together with its name, image and rating, which come from
 * the navigation arguments. onCreateView inflates the layout and builds FragmentReviewsBinding by
 * hand, looking up each required child and stopping at the first one that is missing.
 * onViewCreated then connects the RecyclerView to the adapter and feeds it every PagingData the
 * ViewModel emits. It also wires the toolbar back action and the write-review button, so the
 * binding must exist before it runs.
 */
package ru.torrodex.mobileapp.presentation.ui.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar

import reviews.ui.HiltReviewsFragmentBase
import reviews.ui.ReviewsAdapter
import reviews.ui.ReviewsFragmentArgs

import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.databinding.FragmentReviewsBinding

import androidx.viewbinding.ViewBindings

class ReviewsFragment : HiltReviewsFragmentBase(), ReviewsAdapter.ReviewActionListener {

    private lateinit var binding: FragmentReviewsBinding
    /**
     * Scoped to this fragment. The ViewModel reads productId from its SavedStateHandle and fails
     * at creation without it.
     */
    private val reviewsViewModel: ReviewsViewModel by viewModels()
    val args by navArgs<ReviewsFragmentArgs>()

    /**
     * Created along with the fragment instance, with this fragment as its ReviewActionListener, so
     * it is kept across recreations of the fragment's view.
     */
    val adapter = ReviewsAdapter(this@ReviewsFragment)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment container adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_reviews, container, false)
        // ID of the view currently looked up, reported when it is missing
        var missingId = R.id.avgRateTv
        val avgRateTv = ViewBindings.findChildViewById<TextView>(view, R.id.avgRateTv)
        if (avgRateTv != null) {
            missingId = R.id.dialogTb
            val dialogTb = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.dialogTb)
            if (dialogTb != null) {
                missingId = R.id.productIv
                val productIv = ViewBindings.findChildViewById<ImageView>(view, R.id.productIv)
                if (productIv != null) {
                    missingId = R.id.productRatingRb
                    val productRatingRb = ViewBindings.findChildViewById<RatingBar>(view, R.id.productRatingRb)
                    if (productRatingRb != null) {
                        missingId = R.id.productTitleTv
                        val productTitleTv = ViewBindings.findChildViewById<TextView>(view, R.id.productTitleTv)
                        if (productTitleTv != null) {
                            missingId = R.id.reviewsRv
                            val reviewsRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.reviewsRv)
                            if (reviewsRv != null) {
                                missingId = R.id.writeReviewBtn
                                val writeReviewBtn = ViewBindings.findChildViewById<Button>(view, R.id.writeReviewBtn)
                                if (writeReviewBtn != null) {
                                    // The cast throws ClassCastException if the layout root is not
                                    // a CoordinatorLayout.
                                    val root = view as CoordinatorLayout
                                    binding = FragmentReviewsBinding(
                                        root, avgRateTv, dialogTb, productIv,
                                        productRatingRb, productTitleTv, reviewsRv, writeReviewBtn
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns missingId into its
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reviewsRv = binding.reviewsRv as RecyclerView
        // Tells the RecyclerView that item changes do not alter its size, so it can skip relayout
        // of itself.
        reviewsRv.setHasFixedSize(true)
        reviewsRv.adapter = adapter
        (binding.dialogTb as MaterialToolbar).setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Each PagingData replaces what the adapter shows. Observing with viewLifecycleOwner stops
        // delivery once the view is destroyed.
        reviewsViewModel.reviews.observe(viewLifecycleOwner, Observer { adapter.submitData(lifecycle, it) })
        (binding.productTitleTv as TextView).text = args.productName

        val activity = requireActivity()
        // The request manager is tied to the activity, so the image load follows the activity's
        // lifecycle.
        val requestManager = Glide.get(activity).requestManagerRetriever.get(activity)
        requestManager.load(args.productImage).fitCenter().into(binding.productIv as ImageView)

        (binding.avgRateTv as TextView).text = args.productRating.toString()
        (binding.productRatingRb as RatingBar).rating = args.productRating
        (binding.writeReviewBtn as Button).setOnClickListener { findNavController().navigate(R.id.reviewsWriteFragment) }
    }

    override fun onVoteYes(rootView: View?, reviewId: String, current: Boolean) {
    }

    override fun onVoteNo(rootView: View?, reviewId: String, current: Boolean) {
    }

    override fun onAbuseReported(rootView: View?, reviewId: String?) {
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}

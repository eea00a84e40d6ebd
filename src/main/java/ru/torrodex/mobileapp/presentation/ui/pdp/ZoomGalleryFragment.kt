/*
 * Shows a product's images full screen in a swipeable pager, with a position counter and buttons
 * that jump to the first and last image. onCreateView inflates the layout, looks up every required
 * child by hand, builds the binding and copies the image list out of the navigation arguments.
 * onViewCreated relies on both binding and gallery being set, so it must run only after
 * onCreateView has returned normally. The counter is refreshed from the pager's page-selected
 * callback, and the toolbar's navigation icon pops the back stack.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import ru.torrodex.mobileapp.databinding.FragmentPdpGalleryBinding
import gallery.MediaPagerAdapter
import app.pdp.ZoomGalleryFragmentArgs
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.components.ViewPagerFixed

class ZoomGalleryFragment : Fragment() {

    companion object {
        /**
         * Zero-based index of the first image: the adapter opens on it and the left button returns
         * to it.
         */
        const val INITIAL_PAGE = 0
    }

    /**
     * Navigation arguments, read lazily on first access; they carry the image list as gallery.
     */
    private val viewModel by navArgs<ZoomGalleryFragmentArgs>()
    /**
     * Filled from the arguments in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gallery: List<String>
    lateinit var binding: FragmentPdpGalleryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_pdp_gallery, container, false)

        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.pdp_gallery_count
        val count = ViewBindings.findChildViewById<TextView>(rootView, R.id.pdp_gallery_count)
        if (count != null) {
            missingId = R.id.pdp_gallery_left
            val left = ViewBindings.findChildViewById<ImageView>(rootView, R.id.pdp_gallery_left)
            if (left != null) {
                missingId = R.id.pdp_gallery_right
                val right = ViewBindings.findChildViewById<ImageView>(rootView, R.id.pdp_gallery_right)
                if (right != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.toolbarLyt
                        val toolbarLayout = ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.toolbarLyt)
                        if (toolbarLayout != null) {
                            missingId = R.id.zoom_view_pager
                            val pager = ViewBindings.findChildViewById<ViewPagerFixed>(rootView, R.id.zoom_view_pager)
                            if (pager != null) {
                                // The root view must be a LinearLayout, otherwise this cast throws
                                // ClassCastException.
                                binding = FragmentPdpGalleryBinding(
                                    rootView as LinearLayout,
                                    count,
                                    left,
                                    right,
                                    toolbar,
                                    toolbarLayout,
                                    pager
                                )

                                gallery = viewModel.gallery.toList()

                                return rootView
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initial counter text, shown before any page-selected callback, since the pager opens on
        // the first image; with an empty list the total reads 0.
        binding.pdpGalleryCount.text = "1 из ${gallery.size}"

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The adapter and page listener are attached only when there are images, so an empty list
        // leaves the pager without an adapter.
        if (gallery.isNotEmpty()) {
            binding.zoomViewPager.adapter = MediaPagerAdapter(
                requireContext(),
                gallery,
                INITIAL_PAGE
            )
            binding.zoomViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // position is zero-based, so with 5 images, selecting index 2 shows 3 as the
                    // current number.
                    binding.pdpGalleryCount.text = "${position + 1} из ${gallery.size}"
                }
            })
        }

        binding.pdpGalleryLeft.setOnClickListener {
            binding.zoomViewPager.currentItem = INITIAL_PAGE
        }

        binding.pdpGalleryRight.setOnClickListener {
            // Last index: with 5 images this jumps to page 4.
            binding.zoomViewPager.currentItem = gallery.size - 1
        }
    }
}

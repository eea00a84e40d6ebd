/*
 * Shows a product's name, thumbnail, composition, recommendations and usage instructions inside a
 * dialog, and redraws them from a ProductDetailsViewModel. onCreate sets the dialog theme,
 * onCreateView inflates and binds the layout and makes the toolbar's navigation button dismiss the
 * dialog, and onViewCreated subscribes to the view model's product through a DataEventContext.
 * Every published product refills the name, image and the three list sections. The view model is
 * created lazily through store and factory providers that share one lazily resolved back-stack
 * entry.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import ru.torrodex.mobileapp.databinding.DialogProductCompositionBinding
import app.dataevent.DataEventContext
import app.dataevent.FragmentErrorHandler
import app.dataevent.StateViews
import app.cart.mapper.ViewUtils
import image.ImageRequestBuilder
import app.pdp.ProductCompositionDialogBase
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.product.Product

class ProductCompositionDialogFragment : ProductCompositionDialogBase() {
    /**
     * Assigned in onCreateView and read by the toolbar listener and the value handler, so any read
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogProductCompositionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the theme applies to it; STYLE_NORMAL
        // keeps the standard dialog frame.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DktTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // container only supplies layout parameters.
        val rootView = inflater.inflate(R.layout.dialog_product_composition, container, false)
        // Binds to the root just inflated instead of inflating the layout a second time.
        binding = DialogProductCompositionBinding.bind(rootView)

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Renders the product each time the view model publishes it
        val dataEvent = DataEventContext(
            this,
            this as? StateViews,
            this as? FragmentErrorHandler,
            viewModelLazy.value.product
        )
        // Only the value handler is supplied; the loading and error slots are set to null.
        dataEvent.loadingAction = null
        dataEvent.errorHandler = null
        dataEvent.valueHandler = { product: Product ->
            binding.productName.text = product.name

            // Square thumbnail of 128 px at 72 % quality
            val imageRequest = ImageRequestBuilder()
            imageRequest.side = 128
            val quality = 72
            imageRequest.quality = quality
            check(imageRequest.side != null) { "Side must be defined" }
            check(quality in 0..100) { "Quality should be an integer from 0 to 100" }
            val uri = Uri.parse(product.image)
            val side = imageRequest.side.toString()
            val imageUrl = with(uri.buildUpon()) {
                // Drops the image URL's own query so only the two parameters below remain, e.g.
                // "/img/a.jpg?v=2" becomes "/img/a.jpg?quality=72&f=128x128".
                clearQuery()
                imageRequest.quality?.let { appendQueryParameter("quality", it.toString()) }
                appendQueryParameter("f", side + "x" + side)
                build().toString()
            }
            ViewUtils.loadImage(binding.productImage, imageUrl)

            with(layoutInflater) {
                val compositions = product.composition
                if (compositions.isEmpty()) {
                    binding.composition.visibility = View.GONE
                } else {
                    // Clears rows from an earlier product so a repeated publication does not
                    // append duplicates.
                    binding.composition.removeAllViews()
                    compositions.forEach {
                        // The parent is passed only for layout parameters; the row is added
                        // explicitly below.
                        inflate(
                            R.layout.item_product_composition,
                            binding.composition,
                            false
                        ).apply {
                            // The non-null assertions throw NullPointerException if the row layout
                            // lacks these ids.
                            findViewById<TextView>(R.id.title)!!.text = it.title
                            findViewById<TextView>(R.id.text)!!.text = it.description
                            binding.composition.addView(this)
                        }
                    }
                }
                val recommendations = product.recommendations
                if (recommendations.isEmpty()) {
                    binding.recommendations.visibility = View.GONE
                } else {
                    binding.recommendations.removeAllViews()
                    recommendations.forEach {
                        inflate(
                            R.layout.item_product_recommendation,
                            binding.recommendations,
                            false
                        ).apply {
                            findViewById<TextView>(R.id.title)!!.text = it.title
                            findViewById<TextView>(R.id.text)!!.text = it.description
                            binding.recommendations.addView(this)
                        }
                    }
                }
                val instructions = product.instructions
                if (instructions.isEmpty()) {
                    // Both the heading and the list are hidden so no empty instructions section
                    // shows.
                    binding.instructionsTitle.visibility = View.GONE
                    binding.instructions.visibility = View.GONE
                } else {
                    binding.instructions.removeAllViews()
                    instructions.forEach {
                        inflate(
                            R.layout.item_product_instruction,
                            binding.instructions,
                            false
                        ).apply {
                            val image = findViewById<ImageView>(R.id.image)!!
                            findViewById<TextView>(R.id.text)!!.text = it.description
                            // isBlank treats empty and whitespace-only paths alike; INVISIBLE,
                            // unlike GONE, keeps the image's space, so row layout stays as if an
                            // image were shown.
                            if (!it.image.isBlank()) {
                                ViewUtils.loadImage(image, it.image)
                            } else {
                                image.visibility = View.INVISIBLE
                            }
                            binding.instructions.addView(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * One lazy entry is shared by both providers, so the store and the factory resolve the same
     * back-stack entry on first use.
     */
    private val backStackEntry = lazy(GraphEntryProvider(this))
    /**
     * The view model is created on first access to value, which happens in onViewCreated.
     */
    private val viewModelLazy: Lazy<ProductDetailsViewModel> = createViewModelLazy(
        ProductDetailsViewModel::class,
        ViewModelStoreProvider(backStackEntry),
        ViewModelFactoryProvider(this, backStackEntry),
    )
}

/*
 * Shows a product's name, image and technical specifications in a full dialog that shares
 * ProductDetailsViewModel with the rest of the product details navigation graph. The view model
 * lives in the graph back stack entry's store and is created through ViewModelStoreProvider and
 * ViewModelFactoryProvider. Both providers use one lazy entry lookup. onCreateView builds the
 * binding by hand and sets the toolbar's back button to close the dialog. onViewCreated then
 * attaches a value handler to viewModel.product through DataEventContext, which fills in the
 * header and appends one inflated row per specification.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.appbar.MaterialToolbar
import androidx.core.text.HtmlCompat
import ru.torrodex.mobileapp.databinding.DialogProductTechSpecsBinding
import ru.torrodex.mobileapp.databinding.ItemAdvantagesBinding
import app.dataevent.DataEventContext
import app.dataevent.FragmentErrorHandler
import app.dataevent.StateViews
import image.ImageRequestBuilder
import app.pdp.ProductTechSpecsBase
import ru.torrodex.mobileapp.R
import app.cart.mapper.ViewUtils

class ProductTechSpecsDialogFragment : ProductTechSpecsBase() {

    /**
     * Lazy so that the navigation controller is looked up only on first use, once the fragment is
     * attached. The store provider and the factory provider below share this same instance.
     */
    private val backStackEntry = lazy(GraphEntryProvider(this))
    /**
     * The store belongs to the graph entry, so any other fragment that resolves
     * ProductDetailsViewModel from that store gets the same instance and the same product.
     */
    private val viewModel: ProductDetailsViewModel by createViewModelLazy(
        ProductDetailsViewModel::class,
        ViewModelStoreProvider(backStackEntry),
        ViewModelFactoryProvider(this, backStackEntry),
    )
    private lateinit var binding: DialogProductTechSpecsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to take effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DktTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_product_tech_specs, container, false)
        // id always holds the ID that was looked up last. When a findViewById returns null, the
        // exception below names exactly that view, for example techSpecs when only that one is
        // missing.
        var id = R.id.product_image
        val productImage = view.findViewById<ImageView>(id)
        if (productImage != null) {
            id = R.id.product_name
            val productName = view.findViewById<TextView>(id)
            if (productName != null) {
                id = R.id.techSpecs
                val techSpecs = view.findViewById<LinearLayout>(id)
                if (techSpecs != null) {
                    id = R.id.toolbar
                    val toolbar = view.findViewById<MaterialToolbar>(id)
                    if (toolbar != null) {
                        // Reached only when all four views exist. The root is cast to
                        // LinearLayout, so a layout with any other root type fails here with
                        // ClassCastException.
                        binding = DialogProductTechSpecsBinding(
                            view as LinearLayout,
                            productImage,
                            productName,
                            techSpecs,
                            toolbar
                        )

                        binding.toolbar.setNavigationOnClickListener {
                            dismiss()
                        }

                        return view
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The as? casts pass null when this fragment does not implement StateViews or
        // FragmentErrorHandler.
        val stateData = DataEventContext(
            this,
            this as? StateViews,
            this as? FragmentErrorHandler,
            viewModel.product
        )
        // Both the loading action and the error handler are cleared, which leaves the value
        // handler as the only callback set here.
        stateData.loadingAction = null
        stateData.errorHandler = null
        // For each product value, the name goes to both the toolbar and the text view. The image
        // URL has its query cleared and replaced by quality and size parameters. For example, with
        // quality 72 and side 128, an image "p.jpg?w=1" becomes "p.jpg?quality=72&f=128x128".
        // Before the URL is built, the checks require a side and a quality within 0..100.
        stateData.valueHandler = {
            binding.toolbar.title = it.name
            binding.productName.text = it.name

            val params = ImageRequestBuilder()
            params.side = 128
            params.quality = 72
            check(params.side != null) { "Side must be defined" }
            params.quality?.let { quality ->
                check(quality in 0..100) { "Quality should be an integer from 0 to 100" }
            }
            val uri = Uri.parse(it.image)
            val side = params.side.toString()
            val builder = uri.buildUpon()
            builder.clearQuery()
            params.quality?.let { quality ->
                builder.appendQueryParameter("quality", quality.toString())
            }
            ViewUtils.loadImage(binding.productImage, builder.appendQueryParameter("f", side + "x" + side).build().toString())

            val vi = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            it.specifications.forEach { item ->
                val advantageItem: View = vi.inflate(R.layout.item_advantages, binding.techSpecs, false)
                // Each row is inflated against techSpecs for its layout params but is not attached
                // there. It is added at the end below, so the rows keep the order of
                // specifications.
                val techSpecBinding = ItemAdvantagesBinding.bind(advantageItem)

                // Descriptions are parsed as HTML in compact mode, so their markup is rendered
                // instead of being shown as plain text.
                techSpecBinding.description.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_COMPACT)
                techSpecBinding.title.text = item.title

                // A blank image string hides the image view with GONE, so a row without a picture
                // takes no space for one.
                if (!item.image.isBlank()) {
                    ViewUtils.loadImage(techSpecBinding.advantagesImage, item.image)
                } else {
                    techSpecBinding.advantagesImage.visibility = View.GONE
                }

                binding.techSpecs.addView(advantageItem)
            }
        }
    }
}

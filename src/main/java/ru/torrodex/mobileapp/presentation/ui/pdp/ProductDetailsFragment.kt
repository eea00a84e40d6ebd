/*
 * Shows one product and keeps the page in step with the product view model's events. onViewCreated
 * sets the fixed listeners and observers. Each product value then goes through showProduct, which
 * redraws the page, wires the product-dependent taps and starts the size, size chart and review
 * loads. updateSizes picks the shown size and sets the cart button; on its first non-empty list it
 * also asks for similar products and accessories by the first size's id. selectSize,
 * resetSizeSelection and handleProductAction all end up reading selectedSize, so updateSizes'
 * choice decides what the cart button does.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.liveData
import app.dataevent.DataEventContext
import app.listeners.ClickActionHandler
import app.listeners.PriceFormatter
import app.cart.mapper.ViewUtils
import app.catalog.ProductCardListAdapter
import app.catalog.ProductCardListener
import app.observers.ClickDispatcher as ObserverClickDispatcher
import app.observers.AddToFavoritesCallContinuation
import app.observers.RemoveFavoriteCoroutine
import app.pdp.NavigationClickListener
import app.pdp.ProductActionClickListener
import app.pdp.ProductDetailsBase
import app.pdp.ProductLogisticsClickListener
import app.pdp.SizeChangeCoroutine
import app.pdp.SizeGridsJob
import app.pdp.SizeListBottomSheet
import app.pdp.MostUsefulReviewJob
import app.pdp.ToolbarMenuListener
import app.shop.api.ShopApi
import app.ui.listeners.ClickDispatcher
import checkout.prefs.RecipientPreferences
import gallery.ColorVariantAdapter
import gallery.SizesAdapter
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.databinding.ProductDetailsBinding
import ru.torrodex.mobileapp.domain.models.catalog.ProductCollection
import ru.torrodex.mobileapp.domain.models.product.LogisticInfo
import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.domain.models.product.ProductCard
import ru.torrodex.mobileapp.domain.models.reviews.Review

/**
 * The product page: photo, name, price, sizes with the size chart, stores and pick points, specs
 * and composition, favourites, and the add-to-cart button. Its view model is shared with the
 * product dialogs through the product details graph.
 */
class ProductDetailsFragment : ProductDetailsBase(), SizesAdapter.OnSizeClickListener, ProductCardListener,
    ColorVariantAdapter.ColorVariantListener {

    companion object {
        const val zero = 0
        const val zeroIndex = 0
    }

    lateinit var binding: ProductDetailsBinding
    lateinit var analytics: ShopApi
    lateinit var prefsHelper: RecipientPreferences

    /**
     * Looked up only when the view model is first read in onViewCreated, not while the fragment is
     * constructed.
     */
    private val backStackEntry = lazy(GraphEntryProvider(this))
    val productViewModel: ProductDetailsViewModel by createViewModelLazy(
        ProductDetailsViewModel::class,
        ViewModelStoreProvider(backStackEntry),
        ViewModelFactoryProvider(this, backStackEntry),
    )

    /**
     * Set by showProduct. While it is null, toggleFavorite returns at once, and selectSize and
     * resetSizeSelection skip the size redraw.
     */
    @JvmField
    var product: Product? = null

    /** The size the analytics hear about when it is added to the cart. */
    @JvmField
    var size: Product.Size? = null

    /**
     * The size the page shows and the cart button acts on. updateSizes recomputes it from the size
     * list every time it runs.
     */
    @JvmField
    var selectedSize: Product.Size? = null

    /**
     * Any sheet held here is closed and dropped by updateSizes.
     */
    @JvmField
    var sizesBottomSheet: SizeListBottomSheet? = null

    /** The cards under the product: products like it, and the ones bought with it. */
    val similarAdapter by lazy { ProductCardListAdapter(this) }
    /**
     * Each adapter is created on first use and reports its card events back to this fragment.
     */
    val accessoriesAdapter by lazy { ProductCardListAdapter(this) }

    /** The article (offer) the similar products and accessories were asked for, once per page. */
    private var collectionsArticleId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 0))
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        binding.techSpecsTv.setOnClickListener(NavigationClickListener(this, 1))
        binding.goToCartBtn.setOnClickListener(NavigationClickListener(this, 2))
        binding.compositionTv.setOnClickListener(ObserverClickDispatcher(this, 14))

        // Every product value redraws the page through showProduct, which also registers the size
        // and size chart observers again for that product.
        DataEventContext(this, this, this, productViewModel.product).valueHandler = {
            showProduct(it)
        }

        // The blocks below the product leave the page as it is while they load or fail.
        binding.similarRv.adapter = similarAdapter
        // Adapters are attached before their observers, so the first collection goes into a list
        // that is already on screen.
        binding.accessoriesRv.adapter = accessoriesAdapter
        DataEventContext(this, null, null, productViewModel.similarProducts).valueHandler = {
            showCollection(binding.similarTitleTv, similarAdapter, it)
        }
        DataEventContext(this, null, null, productViewModel.accessories).valueHandler = {
            showCollection(binding.accessoriesTitleTv, accessoriesAdapter, it)
        }
        DataEventContext(this, null, null, productViewModel.mostUsefulReviews).valueHandler = {
            showUsefulReviews(it)
        }
        DataEventContext(this, null, null, productViewModel.logisticInfo).valueHandler = {
            showDeliveryInfo(it as LogisticInfo)
        }
    }

    private fun showProduct(product: Product) {
        this.product = product
        binding.toolbar.title = product.name
        // Checked when the stored favourites contain this product id. A null list counts as empty,
        // so the item is then unchecked.
        binding.toolbar.menu.findItem(R.id.favorites)?.isChecked = viewModel.favorites.orEmpty().contains(product.id)
        binding.productNameTv.text = product.name
        binding.productPriceTv.text = PriceFormatter.getPriceText(product.price)
        binding.productOldPriceTv.text = PriceFormatter.getOldPriceText(product.price)
        binding.aboutTv.text = product.about
        ViewUtils.loadImage(binding.productIv, product.image)
        // The product's colour models, each by its image; a tap opens the chosen model's page.
        binding.colorsRv.adapter = ColorVariantAdapter(product.colorVariants, this)

        // The first list for a size tap comes from the product; updateSizes replaces it with the
        // list it is given.
        binding.sizesBlock.selectedSizeTv.setOnClickListener(ClickActionHandler(this, product.sizes, 4))
        binding.storesTv.setOnClickListener(ClickDispatcher(product, this, 9))
        binding.pickPointsTv.setOnClickListener(ProductLogisticsClickListener(product, this))
        binding.addToBasketBtn.setOnClickListener(ProductActionClickListener(this, product, 0))
        // The cart bar appears only once a product is shown.
        binding.addToBasketLyt.visibility = View.VISIBLE
        // The photo opens the gallery of all the product's images, full screen.
        binding.productIv.setOnClickListener {
            // Example: with an empty gallery the array holds only the main image, so the gallery
            // opens with at least one picture.
            findNavController().navigate(R.id.zoomGalleryFragment, bundleOf("gallery" to product.gallery.ifEmpty { listOf(product.image) }.toTypedArray()))
        }
        // Runs on every product value, not once per page.
        productViewModel.markAsViewed(product.id)

        // The rating and review count as the product gives them; a tap opens all its reviews.
        binding.reviewsSummaryTv.text = getString(R.string.pdp_reviews_summary, product.rating, product.reviews)
        binding.reviewsLyt.setOnClickListener {
            // The arguments go under these keys, which the reviews screen must read under the same
            // names.
            findNavController().navigate(R.id.reviewsFragment, bundleOf("productId" to product.id, "productName" to product.name,
                "productRating" to product.rating, "productImage" to product.image))
        }
        // On this page, reviews appear only through the mostUsefulReviews observer set up in
        // onViewCreated.
        launch { MostUsefulReviewJob(product.id, productViewModel)() }

        // Each product value starts its own size load; success and failure go to separate
        // collectors.
        DataEventContext(this, this, this, productViewModel.getProductSizes(product)).apply {
            valueHandler = { ProductListCollector(this@ProductDetailsFragment, product).collect(it) }
            errorHandler = { ErrorSnackbarCollector(this@ProductDetailsFragment).collect(it) }
        }

        // The liveData builder runs the job only while something observes it, here the
        // DataEventContext just below.
        val sizeGrids = liveData<DataEvent<String>> { SizeGridsJob(product.id, productViewModel)(this) }
        @Suppress("UNCHECKED_CAST")
        DataEventContext(this, this, this, sizeGrids).apply {
            // The casts give the handlers the function types of their fields: a size chart string
            // goes to the first, a failure to the second.
            valueHandler = ProductSizesShowLambda(this@ProductDetailsFragment, null) as suspend (String) -> Unit
            errorHandler = ProductSizesHideLambda(this@ProductDetailsFragment, null) as suspend (Throwable?) -> Unit
        }
    }

    /** The analytics that hear about size, pickup and store choices. */
    fun setupMap(): ShopApi = analytics

    fun setDisabledCartButton(text: String) {
        // The button stays disabled until updateSizes enables it again.
        binding.addToBasketBtn.isEnabled = false
        binding.addToBasketBtn.text = text
    }

    /**
     * Shows the sizes as they now are: the selected one (kept across reloads by its id) with its
     * quantity in the cart, and the add button for it.
     */
    fun updateSizes(sizes: List<Product.Size>) {
        // Similar products and accessories are looked up by an article (offer) of the product.
        sizes.firstOrNull()?.id?.takeIf { collectionsArticleId == null }?.let { articleId ->
            collectionsArticleId = articleId
            // Example: the first list whose first id is "A1" asks both collections for "A1", and
            // later lists are ignored once it is set. An empty list asks for nothing and leaves
            // the next load to try.
            productViewModel.getSimilarProducts(articleId)
            productViewModel.getAccessories(articleId)
        }
        // Example: [S, M] with neither marked gives null and the choose-size label, while a
        // one-size list picks that size. The result replaces whatever selectedSize held before.
        selectedSize = sizes.find { it.isSelected } ?: sizes.singleOrNull()
        // Any open size list is closed whenever the sizes are redrawn.
        sizesBottomSheet?.dismiss()
        sizesBottomSheet = null
        val chosen = selectedSize
        binding.sizesBlock.selectedSizeTv.text = chosen?.name ?: getString(R.string.pdp_choose_size)
        // The list opened by a tap is the one just loaded (the product's sizes are replaced on load).
        binding.sizesBlock.selectedSizeTv.setOnClickListener(ClickActionHandler(this, sizes, 4))
        binding.addToBasketBtn.isEnabled = true
        // Example: a chosen size in the cart with quantity 2 shows pdp_in_cart formatted with 2.
        // No choice, or a choice not in the cart, shows the add label.
        binding.addToBasketBtn.text = if (chosen != null && chosen.inCart) {
            getString(R.string.pdp_in_cart, chosen.inCartQuantity)
        } else {
            getString(R.string.pdp_add_to_cart)
        }
    }

    /**
     * With no size chosen, an alert says so; a chosen size already in the cart gets one more;
     * any other chosen size goes into the cart.
     */
    fun handleProductAction(product: Product) {
        val chosen = selectedSize
        when {
            chosen == null -> ProductActionClickListener(this, product, 1).onClick(binding.addToBasketBtn)
            chosen.inCart -> ClickActionHandler(this, chosen, 5).onClick(binding.addToBasketBtn)
            else -> {
                size = chosen
                ClickDispatcher(this, chosen, 10).onClick(binding.addToBasketBtn)
            }
        }
    }

    /**
     * Adds the product to the card's favourites when the menu item is checked and removes it when
     * not, keeping the shared list of favourites as stored; without a card id nothing is stored.
     */
    fun toggleFavorite() {
        val productId = product?.id ?: return
        val cardId = viewModel.cardId ?: return
        // Decides from the check mark as it stands now, not from the stored list. A missing item
        // counts as unchecked, so the product is removed.
        val checked = binding.toolbar.menu.findItem(R.id.favorites)?.isChecked == true
        // The store call runs in a coroutine; the menu mark is not changed here, whatever the
        // result.
        launch {
            if (checked) {
                AddToFavoritesCallContinuation(viewModel, cardId, productId)()
            } else {
                viewModel.RemoveFavoriteCoroutine(cardId, productId)
            }
        }
    }

    override fun selectSize(size: Product.Size) {
        selectedSize = size
        this.size = size
        // The delivery dates for this size come back through logisticInfo to showDeliveryInfo.
        productViewModel.getLogisticInfo(size.id)
        product?.let { product ->
            launch(block = SizeChangeCoroutine(this@ProductDetailsFragment, product))
            // updateSizes then recomputes selectedSize from the product's list. The pick above
            // stays only if that list marks it selected or holds just one size.
            updateSizes(product.sizes)
        }
    }

    override fun resetSizeSelection() {
        selectedSize = null
        // With no product shown, the cleared selection is not redrawn.
        product?.let { updateSizes(it.sizes) }
    }

    private fun showCollection(title: TextView, adapter: ProductCardListAdapter, collection: ProductCollection) {
        title.text = collection.title
        // An empty collection hides the title, and the adapter still gets the empty list.
        title.visibility = if (collection.products.isEmpty()) View.GONE else View.VISIBLE
        adapter.setProducts(collection.title, collection.products)
    }

    /** The most useful reviews, each as its title and text. */
    private fun showUsefulReviews(reviews: List<Review>) {
        // Example: reviews A and B give "A title\nA text\n\nB title\nB text". An empty list leaves
        // empty text, which is still made visible.
        binding.usefulReviewsTv.text = reviews.joinToString("\n\n") { "${it.title}\n${it.text}" }
        binding.usefulReviewsTv.visibility = View.VISIBLE
    }

    /** When and how the chosen offer can be had: by courier, from a store, from a pick point. */
    private fun showDeliveryInfo(info: LogisticInfo) {
        // Example: a courier date with blank store and pick point dates gives one courier line.
        binding.deliveryInfoTv.text = listOf(
            R.string.pdp_delivery_courier to info.dateOfPossibleCourierDelivery,
            R.string.pdp_delivery_store to info.dateOfPossibleSelfPickupFromStore,
            R.string.pdp_delivery_pick_point to info.dateOfPossibleSelfPickupFromPickPoint,
        ).filter { it.second.isNotBlank() }.joinToString("\n") { getString(it.first, it.second) }
        // Visibility follows info.isEmpty(), not the lines kept by the filter.
        binding.deliveryInfoTv.visibility = if (info.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onColorVariantSelected(id: String) {
        // Opens the graph again with the chosen id, over the current page.
        findNavController().navigate(R.id.product_details_graph, bundleOf("productId" to id))
    }

    /**
     * Opening and viewing a card need nothing from this page.
     */
    override fun onProductOpen(source: String, product: ProductCard) = Unit

    override fun onProductView(source: String, product: ProductCard) = Unit

    /** A card opens its product on a page of its own. */
    override fun onProductCompare(source: String, product: ProductCard) {
        findNavController().navigate(R.id.product_details_graph, bundleOf("productId" to product.id))
    }
}

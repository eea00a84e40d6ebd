/*
 * Builds the home screen: each section subscribes to one HomeViewModel stream through its own
 * DataEventContext. Its valueHandler fills that section's adapter or views when a value arrives.
 * All section contexts share one StateViews object that exposes only the loading indicator, so
 * loading events never hide content that is already shown. Taps from the adapters and custom views
 * come back through the listener interfaces this fragment implements. Those callbacks record the
 * choice through ShopApi in a coroutine and navigate with a Bundle of arguments. Catalog mode and
 * FAQ pages load through liveData builders whose results, errors and loading events are passed to
 * collector objects.
 */
package ru.torrodex.mobileapp.presentation.ui.home

import app.observers.ClickDispatcher2
import app.catalog.ProductCardListAdapter
import app.catalog.ProductCardListener
import app.catalog.ProductCardGridAdapter
import app.catalog.SportCategoryAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.listeners.ClickActionHandler
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import ru.torrodex.mobileapp.databinding.FragmentHomeBinding
import decorations.GridSpacingItemDecoration
import app.home.AgeCategoryAdapter
import app.home.BannerAdapter
import app.home.GiftChipClickListener
import homescreen.GiftsSortComparator
import app.home.FaqErrorCollector
import app.home.FaqItemShowLoadingCollector
import app.home.FaqPageCollector
import app.home.HelpRegionAdapter
import app.home.HiltFragmentBase
import app.home.CatalogModeCollector
import app.home.CatalogModeErrorCollector
import app.home.CatalogModeLoader
import app.home.CatalogModeLoadingCollector
import app.home.HomeNavClickListener
import app.home.HomeNotificationClickListener
import app.home.InfoPageLoader
import homescreen.PriceSortComparator
import app.home.UtpAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.ClickDispatcher
import app.catalog.ui.ToolbarMenuListener
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.domain.models.catalog.Banner
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard
import ru.torrodex.mobileapp.domain.models.catalog.Sport
import ru.torrodex.mobileapp.domain.models.content.HelpRegionItems
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage
import ru.torrodex.mobileapp.domain.models.product.ProductCard
import ru.torrodex.mobileapp.presentation.components.GoodsSetView
import app.dataevent.DataEventContext
import app.dataevent.ErrorViewProvider
import app.dataevent.StateViews
import app.shop.api.ShopApi

@AndroidEntryPoint
class HomeFragment : HiltFragmentBase(),
    AgeCategoryAdapter.AgeFilterListener,
    SportCategoryAdapter.SportClickListener,
    ProductCardListener,
    GoodsSetView.OnSetClickListener,
    BannerAdapter.BannerClickListener,
    UtpAdapter.UtpClickListener,
    HelpRegionAdapter.HelpRegionClickListener {

    /**
     * Supplies every stream the sections below observe and is also handed to the catalog mode and
     * info page loaders; viewModels() scopes it to this fragment.
     */
    val homeViewModel: HomeViewModel by viewModels()
    /**
     * Assigned in onCreateView, and read by every handler and by contentView, so none of them may
     * run before the view is created.
     */
    lateinit var binding: FragmentHomeBinding

    @Inject
    lateinit var analytics: ShopApi

    val bannerAdapter by lazy { BannerAdapter(this) }
    /**
     * Stable ids are switched on inside the lazy block because RecyclerView refuses
     * setHasStableIds once the adapter has observers, that is, once it is attached to a list; the
     * same applies to the other adapters here.
     */
    val ageAdapter by lazy { AgeCategoryAdapter(this).apply { setHasStableIds(true) } }

    val sportAdapter by lazy { SportCategoryAdapter(this).apply { setHasStableIds(true) } }
    val popularAdapter by lazy { ProductCardListAdapter(this).apply { setHasStableIds(true) } }
    /**
     * Backs the two-column grid that is configured each time the youMayLike collection arrives.
     */
    val youLikeAdapter by lazy { ProductCardGridAdapter(this).apply { setHasStableIds(true) } }
    val giftAdapter by lazy { ProductCardListAdapter(this).apply { setHasStableIds(true) } }
    val utpAdapter by lazy { UtpAdapter(this) }
    val faqAdapter by lazy { HelpRegionAdapter(this).apply { setHasStableIds(true) } }

    // Показывает только индикатор загрузки фрагмента, не скрывая контент
    private val stateViews = object : StateViews {
        // Only the loading view is supplied; the empty, error and content views are null, so the
        // show methods (the interface's default implementations applied to this object) can toggle
        // the indicator without swapping any section out.
        override fun getLoadingView(): View? = this@HomeFragment.getLoadingView()

        override fun getEmptyView(): View? = null

        override fun getErrorViewProvider(): ErrorViewProvider? = null

        override fun getContentView(): View? = null

        override fun showContent() = StateViews.DefaultImpls.showContent(this)

        override fun showEmpty() = StateViews.DefaultImpls.showEmpty(this)

        override fun showError(error: Throwable?) = StateViews.DefaultImpls.showError(this, error)

        override fun showLoading() = StateViews.DefaultImpls.showLoading(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Binds to the view inflated just above, so binding.root is that same view and is what the
        // fragment returns.
        binding = FragmentHomeBinding.bind(view)
        return binding.root
    }

    /**
     * Returns the bound root, which exists only after onCreateView has run.
     */
    fun contentView(): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu listener is built with this fragment and the value 1.
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this, 1))
        // Подписка на баннеры
        val bannersContext = DataEventContext(this, this, this, homeViewModel.banners)
        // Every section follows the same order: wrap one ViewModel stream in a DataEventContext,
        // attach the shared stateViews, clear fragmentListener, then set valueHandler, which gets
        // each delivered value and touches only that section's views.
        bannersContext.stateViews = stateViews
        bannersContext.fragmentListener = null
        bannersContext.valueHandler = { banner ->
            Log.d("Home", "Banners received successfully")
            if (banner.isEmpty()) {
                // An empty list hides both the pager and its dots. Otherwise the adapter is
                // attached, TabLayoutMediator links one untitled dot tab to each page (its lambda
                // configures nothing), and the adapter's list is replaced with the new banners.
                binding.bannersVp.visibility = View.GONE
                binding.dotsTl.visibility = View.GONE
            } else {
                binding.bannersVp.adapter = bannerAdapter
                TabLayoutMediator(binding.dotsTl, binding.bannersVp) { _, _ -> }.attach()
                if (banner.isNotEmpty()) {
                    bannerAdapter.banners.clear()
                    bannerAdapter.banners.addAll(banner)
                    bannerAdapter.notifyDataSetChanged()
                }
            }
        }

        // Подписка на категории "для возраста"
        val agesContext = DataEventContext(this, this, this, homeViewModel.ageGroups)
        agesContext.stateViews = stateViews
        agesContext.fragmentListener = null
        // The age list is made visible on every delivery, but its items are replaced only when the
        // new list has entries, so an empty list leaves the previous items in place.
        agesContext.valueHandler = { age ->
            Log.d("Home", "Age groups received successfully")
            binding.ageRv.visibility = View.VISIBLE
            if (age.isNotEmpty()) {
                ageAdapter.ages.clear()
                ageAdapter.ages.addAll(age)
                ageAdapter.notifyDataSetChanged()
            }
        }

        // Подписка на спорт категории
        val sportsContext = DataEventContext(this, this, this, homeViewModel.sports)
        sportsContext.stateViews = stateViews
        sportsContext.fragmentListener = null
        sportsContext.valueHandler = { sports ->
            Log.d("Home", "Sports received successfully")
            if (sports.isNotEmpty()) {
                // Both sport lists keep their layout visibility until a non-empty list arrives,
                // and are then shown together.
                binding.sportRv.visibility = View.VISIBLE
                binding.sportCatalogModeRv.visibility = View.VISIBLE
                sportAdapter.setSports(sports)
            }
        }

        // Подписка на популярные товары
        val popularContext = DataEventContext(this, this, this, homeViewModel.popularCollection)
        popularContext.stateViews = stateViews
        popularContext.fragmentListener = null
        popularContext.valueHandler = { collection ->
            Log.d("Home", "Popular products received successfully")
            if (collection.products.isNotEmpty()) {
                binding.popularGroup.visibility = View.VISIBLE
                // HtmlCompat in compact mode turns the b tags into bold spans, so only the second
                // word of the title is bold.
                binding.titlePopularTv.text =
                    HtmlCompat.fromHtml(
                        "ПОПУЛЯРНО <b>СЕЙЧАС</b>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                popularAdapter.setProducts(collection.title, collection.products)
            }
        }

        // Подписка на идеи подарков
        val giftsContext = DataEventContext(this, this, this, homeViewModel.giftCollection)
        giftsContext.stateViews = stateViews
        giftsContext.fragmentListener = null
        giftsContext.valueHandler = { collection ->
            Log.d("Home", "Gift ideas received successfully")
            if (collection.products.isNotEmpty()) {
                binding.giftsTitleTv.visibility = View.VISIBLE
                binding.giftsTitleTv.text =
                    HtmlCompat.fromHtml(
                        "ИДЕИ <b>ПОДАРКОВ</b>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                binding.giftsRv.visibility = View.VISIBLE
                // Gift products are reordered with GiftsSortComparator before reaching the
                // adapter; the collection title is passed with them.
                giftAdapter.setProducts(
                    collection.title,
                    collection.products.sortedWith(GiftsSortComparator())
                )
            }

            if (collection.priceRange.isNotEmpty()) {
                // The price chips depend only on priceRange being non-empty, independently of the
                // product check above.
                binding.priceLimiterCg.visibility = View.VISIBLE
                binding.priceLimiterHsv.visibility = View.VISIBLE
                // Для каждого порога цены запоминается индекс последнего товара, который его не превышает
                val sortedProducts = collection.products.sortedWith(PriceSortComparator())
                val limitToIndex = LinkedHashMap<Int, Int>()
                // Thresholds are visited in ascending order, and the inner loop overwrites the
                // entry for each qualifying product, so each threshold ends up with the last
                // position in sortedProducts whose price does not exceed it. If sortedProducts
                // holds prices 500, 1200 and 3000 and the range is 5000 and 1000, the map becomes
                // 1000 to 0 and 5000 to 2. A threshold below every price gets no entry and
                // therefore no chip, and duplicate thresholds collapse into one key.
                for (limit in collection.priceRange.sorted()) {
                    sortedProducts.forEachIndexed { index, product ->
                        if (product.price.price <= limit) {
                            limitToIndex[limit] = index
                        }
                    }
                }

                // Chip ids count up from 0 in ascending threshold order, because LinkedHashMap
                // iterates in insertion order.
                var i = 0
                // A view shown again gets the collection twice (the one kept, then the reloaded one).
                binding.priceLimiterCg.removeAllViews()
                limitToIndex.forEach { (key, value) ->
                    val chip = layoutInflater.inflate(
                        R.layout.item_chip_gift_price_selector,
                        binding.priceLimiterCg,
                        false
                    ) as Chip
                    // The same id goes to GiftChipClickListener together with the threshold and
                    // the whole map, so the listener can tell which chip was tapped and which
                    // product position it maps to; the label reads like "до 1000".
                    chip.id = i++
                    chip.text = "до $key"
                    binding.priceLimiterCg.addView(chip)
                    chip.setOnClickListener(
                        GiftChipClickListener(
                            chip.id,
                            key,
                            this,
                            limitToIndex
                        )
                    )
                }
            }
        }

        // Подписка на баннеры горизонтального типа
        val horizontalContext = DataEventContext(this, this, this, homeViewModel.horizontalCards)
        horizontalContext.stateViews = stateViews
        horizontalContext.fragmentListener = null
        horizontalContext.valueHandler = { list ->
            Log.d("Home", "Horizontal cards received successfully")
            if (list.isEmpty()) {
                // An empty list hides all three set views.
                binding.setNo1Gsv.visibility = View.GONE
                binding.setNo2Gsv.visibility = View.GONE
                binding.setNo3Gsv.visibility = View.GONE
            } else {
                // The first card is always bound; the second and third are bound only when the
                // list is long enough, and entries after the third are not shown. Set views
                // without a card keep whatever visibility they had before.
                binding.setNo1Gsv.visibility = View.VISIBLE
                binding.setNo1Gsv.setListener(this)
                binding.setNo1Gsv.bind(list[0])
                if (list.size >= 2) {
                    binding.setNo2Gsv.visibility = View.VISIBLE
                    binding.setNo2Gsv.setListener(this)
                    binding.setNo2Gsv.bind(list[1])
                }
                if (list.size >= 3) {
                    binding.setNo3Gsv.visibility = View.VISIBLE
                    binding.setNo3Gsv.setListener(this)
                    binding.setNo3Gsv.bind(list[2])
                }
            }
        }

        // Подписка на спорттовары по предпочтениям
        val youLikeContext = DataEventContext(this, this, this, homeViewModel.youMayLike)
        youLikeContext.stateViews = stateViews
        youLikeContext.fragmentListener = null
        youLikeContext.valueHandler = { collection ->
            Log.d("Home", "YouMayLike products received successfully")
            if (collection.products.isNotEmpty()) {
                binding.youLikeGroup.visibility = View.VISIBLE
                binding.youLikeTv.text =
                    HtmlCompat.fromHtml(
                        "ВАМ ЭТО <b>ПОНРАВИТСЯ</b>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                // The layout manager is replaced with a fresh two-column grid on every delivery.
                binding.youLikeRv.layoutManager = GridLayoutManager(requireContext(), 2)
                // The spacing decoration added on an earlier delivery sits at index 0, so removing
                // it first stops the gaps from stacking when the collection arrives again.
                if (binding.youLikeRv.itemDecorationCount > 0) binding.youLikeRv.removeItemDecorationAt(0)
                binding.youLikeRv.addItemDecoration(GridSpacingItemDecoration(2, 8, false))
                youLikeAdapter.setProducts(collection.title, collection.products)
            }
        }

        // Подписка на УТП баннеры
        val utpsContext = DataEventContext(this, this, this, homeViewModel.utps)
        utpsContext.stateViews = stateViews
        utpsContext.fragmentListener = null
        utpsContext.valueHandler = { utps ->
            Log.d("Home", "UTPs received successfully")
            binding.utpVp.adapter = utpAdapter
            TabLayoutMediator(binding.utpDotsTl, binding.utpVp) { _, _ -> }.attach()
            if (utps.isNotEmpty()) {
                // The adapter and dot mediator are attached before the emptiness check; an empty
                // list then hides only the pager.
                binding.utpVp.visibility = View.VISIBLE
                // The adapter's list is replaced outright and fully redrawn, not merged.
                utpAdapter.utps = utps
                utpAdapter.notifyDataSetChanged()
            } else {
                binding.utpVp.visibility = View.GONE
            }
        }

        // Подписка на уведомление
        val notificationContext = DataEventContext(this, this, this, homeViewModel.notification)
        notificationContext.stateViews = stateViews
        notificationContext.fragmentListener = null
        notificationContext.valueHandler = { notification ->
            Log.d("Home", "Notifications received successfully")
            if (notification.text.isEmpty()) {
                // An empty text hides the whole notification group.
                binding.notificationGroup.visibility = View.GONE
            } else {
                binding.notificationGroup.visibility = View.VISIBLE
                // trim('"') removes double quote characters only at both ends, so a text of "Sale"
                // wrapped in quotes shows as Sale, while quotes inside the text stay.
                binding.notificationTv.text = notification.text.trim('"')
                // The close icon's listener is built with this fragment and 0.
                binding.closeNotificationIv.setOnClickListener(
                    HomeNotificationClickListener(this, 0)
                )
            }
        }

        // Подписка на данные Catalog Mode
        val catalogModeContext = DataEventContext(this, this, this, homeViewModel.catalogModeHome)
        // The same handler also wires the social, login, help, catalog and FAQ buttons and refills
        // the FAQ list from data.menu, replacing its previous items.
        catalogModeContext.stateViews = stateViews
        catalogModeContext.fragmentListener = null
        // Title and text arrive with a literal backslash followed by n, which is replaced by a
        // real line break, so "Line one\\nLine two" is displayed on two lines.
        catalogModeContext.valueHandler = { data ->
            Log.d("Home", "CatalogMode Data got successfully")
            binding.catalogModeTitleTv.text = data.closingTitle.replace("\\n", "\n")
            binding.catalogModeTextTv.text = data.closingText.replace("\\n", "\n")
            binding.telegramIv.setOnClickListener(
                ClickDispatcher(
                    this,
                    data,
                    7
                )
            )
            binding.vkIv.setOnClickListener(
                ClickActionHandler(
                    this,
                    data,
                    3
                )
            )
            binding.loginIv.setOnClickListener(
                HomeNavClickListener(
                    this,
                    0
                )
            )
            binding.helpBtn.setOnClickListener(
                HomeNotificationClickListener(
                    this,
                    1
                )
            )
            binding.catalogBtn.setOnClickListener(
                ClickDispatcher2(
                    this,
                    12
                )
            )
            binding.readAllFaqBtn.setOnClickListener(
                HomeNavClickListener(
                    this,
                    1
                )
            )
            faqAdapter.items.clear()
            faqAdapter.items.addAll(data.menu)
            faqAdapter.notifyDataSetChanged()
        }

        // liveData with Dispatchers.IO runs the loader block off the main thread once the LiveData
        // gets an active observer. The context is tied to viewLifecycleOwner with the other two
        // arguments null, and its handlers are attached by catalogModeHandler.
        val homeData = liveData(Dispatchers.IO) { CatalogModeLoader(homeViewModel).load(this) }
        catalogModeHandler(DataEventContext(viewLifecycleOwner, null, null, homeData))
    }

    fun catalogModeHandler(context: DataEventContext<Boolean>) {
        // Each Boolean, error or loading event creates a new collector with this fragment and
        // null, sets the matching field, then calls invokeSuspend(Unit) directly inside the
        // handler.
        context.valueHandler = { flag -> CatalogModeCollector(this, null).apply { catalogMode = flag }.invokeSuspend(Unit) }
        context.errorHandler = { error -> CatalogModeErrorCollector(this, null).apply { this.error = error }.invokeSuspend(Unit) }
        context.loadingAction = { CatalogModeLoadingCollector(this, null).invokeSuspend(Unit) }
    }

    override fun onSportClick(sport: Sport) {
        Log.d("Home", "Sport selected: $sport")
        // The sport's id and name become the categoryId and categoryTitle arguments of the listing
        // graph.
        val id = sport.id
        val title = sport.name
        // Analytics runs in its own coroutine, so navigation below happens at once without waiting
        // for it to finish.
        launch {
            analytics.saveSport(sport)
        }
        val navController = findNavController()
        val args = Bundle().apply {
            putString("categoryId", id)
            putString("categoryTitle", title)
        }
        navController.navigate(
            R.id.action_homeFragment_to_productListingGraph,
            args
        )
    }

    override fun onHelpRegionClick(faqItems: HelpRegionItems) {
        // The clicked item's pageCode chooses which page the loader fetches; this builder runs on
        // the default dispatcher, not IO.
        val data = liveData { InfoPageLoader(homeViewModel, faqItems.pageCode).load(this) }
        faqPageHandler(DataEventContext(viewLifecycleOwner, null, null, data))
    }

    /**
     * Shows a loaded information page in the information dialog; loading and errors go through
     * the FAQ collectors.
     */
    fun faqPageHandler(pageContext: DataEventContext<HelpSectionPage>) {
        // Follows the same collector pattern as catalogModeHandler, using the FAQ page, error and
        // loading collectors.
        pageContext.valueHandler = { page -> FaqPageCollector(this, null).apply { this.page = page }.invokeSuspend(Unit) }
        pageContext.errorHandler = { error -> FaqErrorCollector(this, null).apply { this.error = error }.invokeSuspend(Unit) }
        pageContext.loadingAction = { FaqItemShowLoadingCollector(this, null).invokeSuspend(Unit) }
    }

    override fun onLinkClick(view: View, url: String) {
    }


    /**
     * Product view and open events are ignored on this screen.
     */
    override fun onProductView(view: String, product: ProductCard) = Unit

    override fun onProductOpen(view: String, product: ProductCard) = Unit

    override fun onFilterSelected(title: String, filters: Map<String, String>?) {
        Log.d("Home", "Category selected: $filters")
        // Null or empty filters show a toast and do not navigate; otherwise the title and filter
        // map go to the listing graph, which is addressed by its graph id instead of an action.
        if (filters.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                "От сервера не поступили данные о категории в каталоге",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val args = bundleOf(
                "categoryTitle" to title,
                "filters" to filters
            )
            findNavController().navigate(R.id.product_listing_graph, args)
        }
    }

    override fun onBannerClick(banner: Banner) {
        // Both conditions must hold; for any other banner the tap does nothing, with no analytics
        // and no navigation.
        if (banner.filterMap.isNotEmpty() && banner.internalLink) {
            Log.d("Home", "Banner selected: $banner")
            val title = banner.title
            // Besides title and filters, the banner's isSale flag is forwarded to the listing.
            val args = bundleOf(
                "categoryTitle" to title,
                "filters" to banner.filterMap,
                "isSale" to banner.isSale
            )
            launch {
                analytics.trackBanner(banner)
            }
            val navController = findNavController()
            navController.navigate(
                R.id.product_listing_graph,
                args
            )
        }
    }

    override fun onSetClick(card: HorizontalCard) {
        Log.d("Home", "Horizontal card selected: $card")
        // Without filters the user sees a toast, a warning is logged with the card's id, title and
        // subtitle, and the method returns before analytics or navigation.
        if (card.filterMap.isEmpty()) {
            Toast.makeText(
                requireContext(),
                "От сервера не поступили данные о категории в каталоге",
                Toast.LENGTH_SHORT
            ).show()
            Log.w("Home", "No info for filters in horizontal card ${card.id} ${card.title} ${card.subtitle}")
            return
        }

        // The listing title joins title and subtitle with a space, so "Running" and "shoes" become
        // "Running shoes".
        val args = bundleOf(
            "categoryTitle" to "${card.title} ${card.subtitle}",
            "filters" to card.filterMap,
            "isSale" to card.isSale
        )

        launch {
            analytics.saveHorizontalCard(card)
        }

        val navController = findNavController()
        navController.navigate(
            R.id.product_listing_graph,
            args
        )
    }

    override fun onProductCompare(category: String, product: ProductCard) {
        // The product is recorded before the id check, so products without an id are still
        // tracked; navigation to details only happens when the id is not null.
        launch {
            analytics.addProductCard(category, product)
        }
        val id = product.id
        id?.let {
            Log.d("Home", "Product selected: $id")
            val navController = findNavController()
            val args = Bundle().apply {
                putString("productId", id)
            }
            navController.navigate(
                R.id.action_homeFragment_to_productDetailsGraph,
                args
            )
        }
    }

    companion object {
        private const val ZERO = 0
    }
}

package ru.torrodex.mobileapp.presentation.ui.pdp

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.TextView
import ru.torrodex.mobileapp.R
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsFragment
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsWriteFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment
import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    /** Waits with the clock moving, so that layout passes (run on frames) happen too. */
    private fun waitFor(condition: () -> Boolean) =
        app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }

    /** Opens a popular product of the home page by tapping its card. */
    private fun openPopular(name: String): ProductDetailsFragment {
        val home = app.screen<HomeFragment>()
        app.waitFor { home.popularAdapter.itemCount > 0 }
        val position = home.popularAdapter.items.indexOfFirst { it.name == name }
        // The home content stays hidden under Robolectric (the catalog-mode flag hides it), so the
        // card is made by the popular list's own adapter and tapped.
        val rv = home.binding.popularRv as RecyclerView
        val card = home.popularAdapter.createViewHolder(rv, 0).also { home.popularAdapter.bindViewHolder(it, position) }
        card.itemView.performClick()
        val pdp = app.screen<ProductDetailsFragment>()
        waitFor { pdp.product?.sizes?.isNotEmpty() == true }
        return pdp
    }

    @Test
    fun productPageShowsTheProductAndMarksItViewed() {
        val pdp = openPopular("Кроссовки беговые Run 100")
        assertEquals("Кроссовки беговые Run 100", pdp.binding.productNameTv.text.toString())
        assertEquals("2,999 RUB", pdp.binding.productPriceTv.text.toString())
        assertEquals(listOf("41", "42", "43"), pdp.product!!.sizes.map { it.name })
        waitFor { app.backend.state.viewed.values.flatten() == listOf("1001") }

        pdp.binding.productIv.performClick()
        val gallery = app.screen<ZoomGalleryFragment>()
        // The product has three photos; the gallery opens on the first.
        waitFor { gallery.binding.pdpGalleryCount.text == "1 из 3" }
    }

    @Test
    fun chosenSizeGoesToTheCartAndAgainRaisesItsQuantity() {
        val pdp = openPopular("Кроссовки беговые Run 100")
        pdp.binding.addToBasketBtn.performClick()
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Не выбран размер или товар отсутствует", shadowOf(alert).message.toString())
        alert.dismiss()

        pdp.binding.sizesBlock.selectedSizeTv.performClick()
        waitFor { pdp.sizesBottomSheet?.binding != null }
        val list = pdp.sizesBottomSheet!!.binding.sizeList as RecyclerView
        app.row(list, 1).performClick()
        waitFor { pdp.binding.sizesBlock.selectedSizeTv.text == "42" }
        // The chosen offer's delivery: the courier line first (the offer is in stock).
        waitFor { pdp.binding.deliveryInfoTv.text.startsWith("Курьером: ") }

        pdp.binding.addToBasketBtn.performClick()
        val cart = { app.backend.state.carts.values.flatMap { c -> c.lines.values.map { it.offer.get("id").asString to it.quantity } } }
        waitFor { cart() == listOf("500102" to 1) }
        waitFor { pdp.selectedSize?.inCart == true }
        assertEquals("В корзине: 1", pdp.binding.addToBasketBtn.text.toString())
        pdp.binding.addToBasketBtn.performClick()
        waitFor { cart() == listOf("500102" to 2) }
    }

    @Test
    fun sizeListOpenWhenTheScreenRotatesDoesNotEndTheApp() {
        val pdp = openPopular("Кроссовки беговые Run 100")
        pdp.binding.sizesBlock.selectedSizeTv.performClick()
        waitFor { pdp.sizesBottomSheet?.binding != null }
        // The system recreates the activity with its fragments, the open sheet among them; the
        // recreated sheet closes and the start goes home as on every start.
        app.activity.recreate()
        app.screen<HomeFragment>()
    }

    @Test
    fun specsCompositionAndSizeChartOpenFromTheProductPage() {
        val pdp = openPopular("Кроссовки беговые Run 100")
        pdp.binding.techSpecsTv.performClick()
        val specs = app.screen<ProductTechSpecsDialogFragment>()
        waitFor { specs.requireView().findViewById<TextView>(R.id.product_name)!!.text == "Кроссовки беговые Run 100" }
        app.navController.popBackStack()

        pdp.binding.compositionTv.performClick()
        val composition = app.screen<ProductCompositionDialogFragment>()
        waitFor { composition.requireView().findViewById<TextView>(R.id.productName)!!.text == "Кроссовки беговые Run 100" }
        app.navController.popBackStack()

        waitFor { pdp.binding.sizesBlock.sizesGridTv.visibility == View.VISIBLE }
        pdp.binding.sizesBlock.sizesGridTv.performClick()
        val chart = app.screen<SizeGridsDialogFragment>()
        assertTrue(chart.requireArguments().getString("sizeGridHtml")!!.contains("Стопа, см"))
    }

    @Test
    fun colourModelOpensThePageOfThatModel() {
        val pdp = openPopular("Кроссовки беговые Run 100")
        // The product's colour models, itself first; the second is the black one.
        app.row(pdp.binding.colorsRv, 1).performClick()
        app.waitFor { (app.screen<ProductDetailsFragment>()).product?.name == "Кроссовки беговые Run 100 черные" }
    }

    /** Opens the reviews of the product page's product by tapping its reviews block. */
    private fun openReviews(): ReviewsFragment {
        openPopular("Кроссовки беговые Run 100").binding.reviewsLyt.performClick()
        return app.screen<ReviewsFragment>()
    }

    @Test
    fun productPageShowsSimilarProductsAccessoriesAndTheMostUsefulReviews() {
        val pdp = openPopular("Кроссовки беговые Run 100")
        // Similar: the same category, nearest in price first; accessories: cheaper ones of other categories, most popular first.
        waitFor { pdp.similarAdapter.itemCount > 0 && pdp.accessoriesAdapter.itemCount > 0 }
        assertEquals("Похожие товары", pdp.binding.similarTitleTv.text.toString())
        assertEquals(listOf("Кроссовки беговые Run 100 черные", "Часы беговые W500", "Футболка беговая Dry"), pdp.similarAdapter.items.map { it.name })
        assertEquals("С этим товаром покупают", pdp.binding.accessoriesTitleTv.text.toString())
        assertEquals(listOf("Рюкзак 20 л NH100", "Куртка флисовая MH120", "Очки для плавания Xbase"), pdp.accessoriesAdapter.items.take(3).map { it.name })
        assertEquals("Отзывы: 120, рейтинг 4.6", pdp.binding.reviewsSummaryTv.text.toString())
        waitFor { pdp.binding.usefulReviewsTv.text.startsWith("Маломерят") }

        // A similar card opens its product on a page of its own.
        app.row(pdp.binding.similarRv, 1).performClick()
        app.waitFor { (app.screen<ProductDetailsFragment>()).product?.name == "Часы беговые W500" }
    }

    @Test
    fun reviewsListLoadsItsSecondPageWhenScrolled() {
        val reviews = openReviews()
        val list = reviews.requireView().findViewById<RecyclerView>(R.id.reviewsRv)!!
        val topic = { position: Int -> app.row(list, position).findViewById<TextView>(R.id.reviewTopicTv)!!.text.toString() }
        // The first load takes three pages of 10: 30 of the product's 36 reviews, the most useful first.
        waitFor { reviews.adapter.itemCount == 30 }
        assertEquals("Маломерят", topic(0))
        // Scrolling to the end asks for the next page (offset 30), which brings the last 6.
        list.scrollToPosition(29)
        topic(29)
        waitFor { reviews.adapter.itemCount == 36 }
        list.scrollToPosition(35)
        assertEquals("Тонкая подошва", topic(35))
    }

    @Test
    fun writeReviewButtonOpensTheFormForTheProduct() {
        openReviews().requireView().findViewById<View>(R.id.writeReviewBtn)!!.performClick()
        val form = app.screen<ReviewsWriteFragment>()
        // The form takes its header from the product page's product; the app has no call that sends it.
        waitFor { form.binding.productTitleTv.text == "Кроссовки беговые Run 100" }
        assertEquals(6, form.binding.periodOfUsageAtv.adapter.count)
    }

    @Test
    fun storesLinkShowsOnTheMapTheStoresWhereTheProductCanBeHad() {
        val pdp = openPopular("Кроссовки беговые Run 100")
        pdp.binding.storesTv.performClick()
        val map = app.screen<ProductLogisticInfoFragment>()
        val text = { id: Int -> map.requireView().findViewById<TextView>(id)!!.text.toString() }
        assertEquals("Кроссовки беговые Run 100", text(R.id.productNameTv))
        // The offer most in stock (size 42) is at the Kashirskoe store today and reaches Tverskaya
        // from the warehouse; the pick point is not shown while only stores are.
        val titles = { map.map.markers.map { it.title } }
        waitFor { titles().size == 2 }
        val today = LocalDate.now().toString()
        assertTrue(titles().toString(), titles().any { it.startsWith("Магазин Каширское шоссе $today") })
        assertTrue(titles().toString(), titles().any { it.startsWith("Магазин Тверская ${LocalDate.now().plusDays(3)}") })

        map.map.tapMarker(map.map.markers.first { it.title.startsWith("Магазин Каширское шоссе") })
        waitFor { text(R.id.pickPointNameTv) == "Магазин Каширское шоссе" }
        assertEquals("Можно забрать $today", text(R.id.pickupDateTimeTv))
    }
}

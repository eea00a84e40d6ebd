package ru.torrodex.mobileapp.presentation.ui.plp

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.di.AppComponent
import app.di.GeneratedApplication
import ru.torrodex.mobileapp.AppStart
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment
import ru.torrodex.mobileapp.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru-rRU")
class ProductListingTest {
    private val app by lazy { AppStart() }

    @After
    fun stop() = app.stop()

    /** The listing of a sport as the home screen opens it (HomeFragment.onSportClick). */
    private fun openListing(count: Int = 9): ProductListingFragment {
        app.navController.navigate(R.id.action_homeFragment_to_productListingGraph, bundleOf("categoryId" to "1", "categoryTitle" to "Виды спорта"))
        val plp = app.screen<ProductListingFragment>()
        app.waitFor { plp.productAdapter.itemCount == count }
        return plp
    }

    private fun names(plp: ProductListingFragment) = plp.productAdapter.snapshot().items.map { it.name }

    /** The row at the position, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        app.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowWithText(list: RecyclerView, text: String): View =
        (0 until list.adapter!!.itemCount).asSequence().map { row(list, it) }.first { v -> texts(v).contains(text) }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The values of the filter shown as chosen, once the filters reloaded for the choice. */
    private fun chosen(dialog: ProductListingFiltersDialogFragment, code: String) =
        dialog.viewModel.filters.value?.data?.firstOrNull { it.code == code }?.values?.filter { it.selected }?.map { it.value }

    @Test
    fun listingPagesTheCategoryShowsSubcategoriesAndOpensTheProduct() {
        val plp = openListing()
        // 9 products in pages of 6: the second page follows the first without repeats, in the backend's popular order
        assertEquals(listOf("Рюкзак 20 л NH100", "Футболка беговая Dry", "Очки для плавания Xbase", "Фонарик налобный HL100",
            "Кроссовки беговые Run 100", "Палатка MH100", "Кроссовки беговые Run 100 черные", "Часы беговые W500", "Плавки мужские 100"), names(plp))
        assertEquals("Виды спорта", plp.binding.toolbar.title)
        assertEquals("Рюкзак 20 л NH100", row(plp.binding.listingRv, 0).findViewById<TextView>(R.id.productNameTv)!!.text.toString())
        app.waitFor { plp.subcategoryAdapter.itemCount == 3 }
        assertEquals(listOf("Бег", "Туризм", "Плавание"), (0..2).map { texts(row(plp.binding.subcategoryRv, it)).first() })

        // a chip opens the listing of its subcategory, and a card there the product page
        row(plp.binding.subcategoryRv, 1).performClick()
        app.waitFor { app.screen.let { it is ProductListingFragment && it !== plp && it.view != null } }
        val tourism = app.screen as ProductListingFragment
        app.waitFor { tourism.productAdapter.itemCount == 3 }
        assertEquals("Туризм", tourism.binding.toolbar.title)
        assertEquals(listOf("Рюкзак 20 л NH100", "Фонарик налобный HL100", "Палатка MH100"), names(tourism))
        row(tourism.binding.listingRv, 2).performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.productDetailFragment }
        assertEquals("1004", app.navController.currentBackStackEntry!!.arguments!!.getString("productId"))
    }

    @Test
    fun brandAndColourValuesNarrowTheCountAndTheListing() {
        val plp = openListing()
        plp.binding.filterBtn.performClick()
        val dialog = app.screen<ProductListingFiltersDialogFragment>()
        val list = dialog.binding.filtersRv
        app.waitFor { list.adapter != null && list.adapter!!.itemCount > 0 }
        assertEquals("Показать 9 товаров", dialog.binding.applyBtn.text.toString())
        listOf("Бренд", "Цвет", "Размер", "Цена").forEach { rowWithText(list, it) }

        (rowWithText(list, "Quechua") as android.view.ViewGroup).getChildAt(0).let { it as CheckBox }.performClick()
        app.waitFor { dialog.binding.applyBtn.text.toString() == "Показать 2 товара" && chosen(dialog, "brand") == listOf("Quechua") }
        // then the grey swatch (the colours in name order: Зеленый, Красный, Розовый, Серый, ...)
        val swatches = rowWithText(list, "Цвет").let { list.getChildViewHolder(it).absoluteAdapterPosition + 1 }
            .let { row(list, it).findViewById<RecyclerView>(R.id.colorsConcatRv)!! }
        row(swatches, 3).performClick()
        app.waitFor { dialog.binding.applyBtn.text.toString() == "Показать 1 товар" }
        dialog.binding.applyBtn.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.productListingFragment && plp.productAdapter.itemCount == 1 }
        assertEquals(listOf("Палатка MH100"), names(plp))
    }

    @Test
    fun thePickerSearchesValuesAndResetDropsTheChoice() {
        val plp = openListing()
        plp.binding.filterBtn.performClick()
        val dialog = app.screen<ProductListingFiltersDialogFragment>()
        app.waitFor { dialog.binding.filtersRv.adapter?.itemCount ?: 0 > 0 }
        val rv = dialog.binding.filtersRv
        rowWithText(dialog.binding.filtersRv, "Размер")
        val showAll = (0 until dialog.binding.filtersRv.adapter!!.itemCount).map { row(dialog.binding.filtersRv, it) }
            .mapNotNull { it.findViewById<Button>(R.id.showAllBtn) }.single()
        showAll.performClick()
        val picker = app.screen<ProductListingSubfiltersDialogFragment>()
        val values = picker.view!!.findViewById<RecyclerView>(R.id.filtersRv)!!
        app.waitFor { values.adapter!!.itemCount > 0 }
        picker.view!!.findViewById<TextView>(R.id.searchEt)!!.text = "one"
        app.waitFor { values.adapter!!.itemCount == 1 }
        row(values, 0).performClick()
        app.waitFor { plp.productAdapter.itemCount == 3 }
        // ... and reset in the filters dialog brings the whole category back
        picker.view!!.findViewById<Button>(R.id.readyBtn)!!.performClick()
        app.waitFor { app.screen is ProductListingFiltersDialogFragment }
        dialog.binding.dialogTb.menu.performIdentifierAction(R.id.mi_reset, 0)
        app.waitFor { plp.productAdapter.itemCount == 9 && dialog.binding.applyBtn.text.toString() == "Показать 9 товаров" }
    }

    @Test
    fun sortingSheetOpenWhenTheScreenRotatesDoesNotEndTheApp() {
        val plp = openListing(9)
        plp.binding.sortBtn.performClick()
        app.waitFor { plp.childFragmentManager.fragments.any { it is ProductListingSortingBottomSheetDialogFragment && it.view != null } }
        // The recreated sheet closes and the start goes home as on every start.
        app.activity.recreate()
        app.screen<HomeFragment>()
    }

    @Test
    fun aSortReordersTheListing() {
        // three cheap tents make 12 products, two full pages: a sort chosen at the end refreshes the second page,
        // then the pages before and after it load at once
        val products = app.backend.state.data.getAsJsonArray("products")
        val tent = products.map { it.asJsonObject }.single { it["id"].asString == "1004" }
        (1..3).forEach { products.add(tent.deepCopy().apply { addProperty("id", "110$it"); addProperty("name", "Палатка $it"); addProperty("price", 100 * it) }) }
        val plp = openListing(12)
        row(plp.binding.listingRv, 11)
        plp.binding.sortBtn.performClick()
        app.waitFor { plp.childFragmentManager.fragments.any { it is ProductListingSortingBottomSheetDialogFragment && it.view != null } }
        val sheet = plp.childFragmentManager.fragments.filterIsInstance<ProductListingSortingBottomSheetDialogFragment>().single()
        app.waitFor { sheet.binding.sortRg.childCount == 6 }
        val cheapest = (0 until 6).map { sheet.binding.sortRg.getChildAt(it) as RadioButton }.single { it.text == "Сначала дешевле" }
        // the main looper runs holding the lock of the prefs, which a fetch reads (for the region) before its request:
        // loads started together have both set their request before either fetch reads one, as happens on a busy phone
        val prefs = ((app.activity.application as GeneratedApplication).generatedComponent() as AppComponent).sharedPreferencesProvider.get()
        val prefsLock = prefs.javaClass.getDeclaredField("mLock").apply { isAccessible = true }.get(prefs)
        cheapest.performClick()
        // the sorted listing comes in pages: all of it is waited for (30 s at most), then each product is listed once, in price order
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !plp.productAdapter.snapshot().items.let { it.size >= 12 && it[0].price.price == 100f }) {
            synchronized(prefsLock) { shadowOf(Looper.getMainLooper()).idle() }
            Thread.sleep(20)
        }
        app.settle()
        assertEquals("Сначала дешевле", plp.binding.sortBtn.text.toString())
        assertEquals(listOf(100f, 200f, 300f, 399f, 499f, 599f, 799f, 999f, 1299f, 2999f, 2999f, 5999f),
            plp.productAdapter.snapshot().items.map { it.price.price })
    }
}

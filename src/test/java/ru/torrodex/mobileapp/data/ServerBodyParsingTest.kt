/*
 * Runs literal server JSON bodies through a Moshi set up with the app's own adapters, and checks
 * what the models read from them. Each test asks for one model class's adapter, parses a body and
 * asserts on the fields. One test checks that a missing required field fails. The last one writes
 * parsed bodies back out and compares them with the input. The shared moshi field is built once
 * per test instance and holds no parsed data, so the tests do not depend on one another.
 */
package ru.torrodex.mobileapp.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.torrodex.mobileapp.data.models.CartData
import ru.torrodex.mobileapp.data.models.CartItem
import ru.torrodex.mobileapp.data.dto.common.InlineObject3
import ru.torrodex.mobileapp.data.models.Order
import ru.torrodex.mobileapp.data.models.OrderCustomerOrganizationParams
import ru.torrodex.mobileapp.data.models.OrganizationParams
import ru.torrodex.mobileapp.data.models.ProductListResultData
import ru.torrodex.mobileapp.utils.CustomDateAdapter
import ru.torrodex.mobileapp.utils.UUIDAdapter

class ServerBodyParsingTest {
    // The app's Moshi, built as AppComponent builds it (case 2 of its SwitchingProvider).
    private val moshi = Moshi.Builder()
        .add(UUIDAdapter())
        .add(CustomDateAdapter())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * The "unknown" key matches no field of the item. The test expects the parse to succeed
     * anyway, so keys the model lacks are skipped rather than rejected.
     */
    @Test
    fun productListingParsesThroughTheGeneratedAdapters() {
        val adapter = moshi.adapter(ProductListResultData::class.java)
        val body = """{"items":[{"id":"8545","name":"Tent 2 seconds","unknown":[1,2],
            "price":{"priceValue":5999.0,"oldPriceValue":7999.0,"discountPercentValue":25,"currency":"RUB"},
            "badge":{"code":"sale","title":"Sale"},"reviewCount":12}],"total":1}"""

        // fromJson returns null only for a JSON null body, so the !! fails loudly if the body were
        // ever reduced to null.
        val listing = adapter.fromJson(body)!!

        // Pins which adapter Moshi picked for the class: a generated one wrapped in nullSafe, not
        // a reflective one from KotlinJsonAdapterFactory.
        assertEquals("GeneratedJsonAdapter(ProductListResultData).nullSafe()", adapter.toString())
        assertEquals(1L, listing.total)
        val item = listing.items!!.single()
        assertEquals("Tent 2 seconds", item.name)
        // The model holds the price as a Float, so 5999.0 in the body is compared as 5999f. A
        // Double expectation would not equal it.
        assertEquals(5999f, item.price!!.priceValue)
        assertEquals("Sale", item.badge!!.title)
        assertEquals(12, item.reviewCount)
    }

    @Test
    fun cartParsesAndAnItemWithoutItsSkuFails() {
        val adapter = moshi.adapter(CartData::class.java)
        // The raw string opens with four quotes, so its content starts with a quote. It is the
        // inside of a cart item without braces and without its sku, so it can be spliced both into
        // a full cart body (with an sku added) and into a bare item (without one).
        val item = """"id":7,"model":{"id":"8545","name":"Tent"},"linePrice":{"priceValue":11998.0},
            "isLineAvailable":true,"quantity":2"""
        val body = """{"id":"c1","items":[{$item,"sku":{"id":"8545-1","available":true}}],
            "total":{"quantity":2,"discounts":[{"id":"d1","name":"Promo","discountAmount":500.0}]}}"""

        val cart = adapter.fromJson(body)!!

        assertEquals("8545-1", cart.items!!.single().sku.id)
        assertEquals(2, cart.items!!.single().quantity)
        assertEquals(500f, cart.total!!.discounts!!.single().discountAmount)
        // Parsing the item on its own, without "sku", must throw: sku is a required, non-null
        // property of CartItem.
        val error = assertThrows(JsonDataException::class.java) {
            moshi.adapter(CartItem::class.java).fromJson("{$item}")
        }
        // The item is the root of this body, so the error's JSON path is "$". The dollar sign is
        // escaped so Kotlin does not read it as a template.
        assertEquals("Required value 'sku' missing at \$", error.message)
    }

    @Test
    fun orderReadsRenamedKeysAndTheServerDate() {
        val order = moshi.adapter(Order::class.java)
            .fromJson("""{"id":"42","status":"PAYED","orderTotal":{"До":"courier","deliveryPrice":299.0}}""")!!
        assertEquals("courier", order.orderTotal!!.deliveryCode)
        assertEquals(299f, order.orderTotal!!.deliveryPrice)

        // A second Order class from the dto package is named in full, so it does not clash with
        // the imported data.models Order.
        val dtoOrder = moshi.adapter(ru.torrodex.mobileapp.data.dto.orders.Order::class.java)
            .fromJson("""{"id":"42","creationDate":"05.03.2024T10:15:00","status":"PAYED"}""")!!
        // SimpleDateFormat parses in the JVM's default time zone. The assertion therefore holds
        // only if the app reads the server's date in that zone too.
        val expected = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ROOT).parse("05.03.2024 10:15:00")
        assertEquals(expected, dtoOrder.creationDate)
        // The formatted value keeps only day, month and year of the parsed date, dropping the
        // time.
        assertEquals("05.03.2024", dtoOrder.creationDateFormatted)
    }

    @Test
    fun orderDateNamesAndBankNumbersReadAsTheServerSendsThem() {
        // Another raw string that opens with a quote, spliced inside braces below. bik is quoted
        // here, so the assertion further down checks it is read as a String that keeps its leading
        // zero.
        val organization = """"type":"organization","organizationName":"ООО Ромашка","inn":"7701234567","bik":"044525225""""
        val order = moshi.adapter(Order::class.java).fromJson("""{"id":"42","creationDate":"2024-10-01T12:00:00+03:00",
            "customer":{"userOrganization":{$organization,"rasSchet":"40702810900000012345"}}}""")!!
        // An RFC 3339 date with an offset, read into day.month.year by the model's formatting
        // method.
        assertEquals("01.10.2024", order.getCreationDateFormatted())
        assertEquals("044525225", order.customer!!.userOrganization!!.bik)
        assertEquals("Иван", moshi.adapter(InlineObject3::class.java).fromJson("""{"userFirstName":"Иван"}""")!!.userFirstName)

        val params = """{$organization,"rasSchet":"40702810900000012345","korSchet":"30101810400000000225"}"""
        val bank = """{"bik":"044525225","korSchet":"30101810400000000225","rasSchet":"40702810900000012345"}"""
        // Each pair is a model class and a body whose keys follow that class's field order. The
        // third class, from the dto package, shares the first body.
        for ((type, body) in listOf(OrganizationParams::class.java to params, OrderCustomerOrganizationParams::class.java to bank,
                ru.torrodex.mobileapp.data.dto.organizations.OrganizationParams::class.java to params)) {
            // The adapter is typed as Any, so one loop serves three unrelated classes.
            val adapter = moshi.adapter<Any>(type)
            // The round trip must give back the exact input string. This only holds if no key is
            // dropped, renamed, reordered or added on output, and every value keeps its text, such
            // as bank numbers kept as strings.
            assertEquals(body, adapter.toJson(adapter.fromJson(body)))
        }
    }
}

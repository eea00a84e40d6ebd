/*
 * Runs LoyaltyRepositoryImpl's history call against proxy objects rather than a network. The shop
 * service records each call and answers with the same parsed JSON, and the preferences supply the
 * user id. The test then checks the request's arguments and how the one history item maps to a
 * single operation, including which loyalty entry supplies each increase and decrease field.
 */
package app.repository

import android.content.SharedPreferences
import api.ContentApi
import api.ShopService
import app.api.LoyaltyApi
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.torrodex.mobileapp.data.models.LoyaltyHistory

class LoyaltyRepositoryImplTest {
    /**
     * java.lang.reflect.Proxy works only for interfaces, and a call without arguments gets null
     * args, hence orEmpty.
     */
    private inline fun <reified T> answering(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList().orEmpty())
        } as T

    @Test
    fun historyPageIsAskedForTheStoredUserAndMappedToOperations() = runBlocking {
        val body = """{"items":[{"action":{"name":"Покупка","orderId":"A-17"},"date":"02.11.2026",
            "purchasePlace":"Интернет-магазин","expirationDate":"02.11.2027","loyalty":[
            {"amount":"120","operation":"increase","active":false,"message":{"text":"Начислено ранее"}},
            {"amount":"300","operation":"increase","active":true},
            {"amount":"50","operation":"decrease","active":false}]}]}"""
        val requests = mutableListOf<List<Any?>>()
        val shopService = answering<ShopService> { name, args ->
            requests += listOf(name) + args.dropLast(1)
            Moshi.Builder().build().adapter(LoyaltyHistory::class.java).fromJson(body)
        }
        // Any getter asked for userId returns 42; other keys return their default, which is the
        // second argument.
        val prefs = answering<SharedPreferences> { _, args -> if (args[0] == "userId") 42 else args[1] }
        val repository: LoyaltyApi = LoyaltyRepositoryImpl(shopService, answering<ContentApi> { _, _ -> null }, prefs)

        val operation = repository.getLoyaltyHistory(40, 20).getOrThrow().operations.single()

        assertEquals(listOf(listOf("getLoyaltyHistory", 42, 40, 20)), requests)
        assertEquals("Покупка", operation.text)
        assertEquals("A-17", operation.action)
        // The increase amount comes from the active 300 entry, while the message is the one on the
        // inactive 120 entry.
        assertEquals("300", operation.increase)
        assertEquals(true, operation.isIncreaseActive)
        assertEquals("Начислено ранее", operation.increaseMessage)
        assertEquals("50", operation.decrease)
        assertEquals(false, operation.isDecreaseActive)
        assertEquals("02.11.2027", operation.expiration)
    }
}

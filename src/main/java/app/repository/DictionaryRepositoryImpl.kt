/*
 * Loads cancellation and return reasons from the shop service and converts them to domain models,
 * each wrapped in a Result. When loading cancellation reasons fails, a fixed built-in list is
 * returned instead, while a failure loading return reasons is handed to the caller.
 */
package app.repository

import api.ShopService
import app.api.ReasonApi
import java.util.concurrent.CancellationException
import ru.torrodex.mobileapp.data.models.ReturnReasonsItem
import ru.torrodex.mobileapp.domain.models.order.CancellationReason
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason

class DictionaryRepositoryImpl(private val openCommerceApi: ShopService) : ReasonApi {

    override suspend fun getCancellationReasons(): Result<List<CancellationReason>> =
        runCatching {
            // Each item is copied field by field and keeps the server's order; the sort value is
            // carried over, not applied.
            openCommerceApi.getCancellationReasons().map {
                CancellationReason(
                    code = it.code,
                    name = it.name,
                    sort = it.sort
                )
            }
        }.recoverCatching {
            // Built-in reasons used when the server list cannot be loaded
            listOf(
                CancellationReason(code = "Peredumal", name = "Передумал", sort = 10),
                CancellationReason(code = "Not available", name = "Нет товара в наличии", sort = 20),
                CancellationReason(code = "Buy in store", name = "Куплю в магазине", sort = 30),
                CancellationReason(code = "Create new order", name = "Оформлю новый заказ", sort = 40),
                CancellationReason(code = "Duble", name = "Дубль", sort = 50)
            )
        }

    override suspend fun getReturnReasons(): Result<List<ReturnReason>> =
        try {
            Result.success(
                openCommerceApi.getReturnReasons().map {
                    it.toReturnReason()
                }
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of turning into a failed
            // Result.
            throw e
        } catch (e: Error) {
            // Errors are rethrown; only the remaining throwables become Result.failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    /**
     * Null fields become empty strings and a sort of 0, so an all-null item maps to
     * ReturnReason("", "", 0).
     */
    fun ReturnReasonsItem.toReturnReason(): ReturnReason {
        return ReturnReason(
            code = this.code ?: "",
            name = this.name ?: "",
            sort = this.sort ?: 0
        )
    }
}

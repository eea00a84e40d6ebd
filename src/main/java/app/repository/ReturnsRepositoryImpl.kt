/*
 * Implements ReturnApi on top of ShopService. getReturns fetches a user's returns and turns each
 * data-layer Return into the domain Return. createReturn turns a domain ReturnRequest into the
 * data-layer request before sending it. Both calls are wrapped in a Result, and the two extension
 * functions below do all the model translation in this class.
 */
package app.repository

import api.ShopService
import app.api.ReturnApi
import java.util.concurrent.CancellationException
import ru.torrodex.mobileapp.domain.models.returns.Return
import ru.torrodex.mobileapp.domain.models.returns.ReturnRequest
import ru.torrodex.mobileapp.domain.models.returns.ReturnRequestRefundProductItem

class ReturnsRepositoryImpl(
    private val openCommerceApi: ShopService
) : ReturnApi {

    // Cancellation and JVM errors propagate; any other failure becomes a failed Result
    override suspend fun getReturns(userId: String): Result<List<Return>> = try {
        // The numeric arguments 0 and 20 are fixed, so repeated calls for one userId send
        // identical requests and nothing here asks for further pages.
        val response = openCommerceApi.getReturns(userId, 0, 20)
        // A null items list becomes an empty success, not a failure, so a caller sees the same
        // result as for a user with no returns.
        Result.success(response.items?.map { dto -> dto.toDomainReturn() } ?: emptyList())
    } catch (e: CancellationException) {
        // On the JVM, coroutine cancellation is this exception type, so rethrowing it keeps a
        // cancelled caller cancelled instead of reporting an ordinary failure.
        throw e
    } catch (e: Error) {
        // This clause must stay before the Throwable clause, which would otherwise also catch
        // Error subclasses such as OutOfMemoryError.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * On success the String returned by the service call is passed through unchanged. Failures
     * follow the same catch rules as getReturns.
     */
    override suspend fun createReturn(returnRequest: ReturnRequest): Result<String> = try {
        Result.success(openCommerceApi.createReturn(returnRequest.toDataReturnRequest()))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Error) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Null fields become empty strings, 0f or 0. refundProducts stays null when absent, and
     * statusHistory is always empty.
     */
    fun ru.torrodex.mobileapp.data.models.Return.toDomainReturn() =
        Return(
            returnId = returnId.orEmpty(),
            statusEReturn = statusEReturn.orEmpty(),
            returnTrackNumber = returnTrackNumber.orEmpty(),
            date = date.orEmpty(),
            sum = this.sum ?: 0f,
            paymentType = this.paymentType.orEmpty(),
            userId = this.userId.orEmpty(),
            status = this.status.orEmpty(),
            orderId = this.orderId.orEmpty(),
            atolRefundBill = this.atolRefundBill.orEmpty(),
            statusHistory = emptyList(),
            refundProducts = this.refundProducts?.map { refundProduct ->
                ReturnRequestRefundProductItem(
                    id = refundProduct.id.orEmpty(),
                    article = refundProduct.article.orEmpty(),
                    refundReason = refundProduct.refundReason.orEmpty(),
                    refundReasonId = refundProduct.refundReasonId.orEmpty(),
                    refundQuantity = refundProduct.refundQuantity ?: 0,
                )
            },
            type = this.type.orEmpty(),
            shipmentId = this.shipmentId.orEmpty(),
            bik = this.bik.orEmpty(),
            bankName = this.bankName.orEmpty(),
            billNumber = this.billNumber.orEmpty(),
            billOwnerName = this.billOwnerName.orEmpty(),
            pointOfReturn = this.pointOfReturn.orEmpty()
        )

    fun ReturnRequest.toDataReturnRequest() = ru.torrodex.mobileapp.data.models.ReturnRequest(
        oldOms = oldOms,
        userId = userId,
        orderId = orderId,
        status = status,
        type = type,
        shipmentId = shipmentId,
        bik = bik,
        bankName = bankName,
        billNumber = billNumber,
        cardNumber = cardNumber,
        billOwnerName = billOwnerName,
        pointOfReturn = pointOfReturn,
        refundProducts = this.refundProducts?.map {
            ru.torrodex.mobileapp.data.models.ReturnRequestRefundProductItem(
                id = it.id,
                article = it.article,
                refundReasonId = it.refundReasonId,
                refundQuantity = it.refundQuantity,
                refundReason = it.refundReason,
            )
        }
    )
}

/*
 * Checkout contract returning an order's payment data as a single Result.
 */
package app.checkout;

import ru.torrodex.mobileapp.domain.models.payments.PaymentsData;

interface PaymentsApi {
    /**
     * Both the order id and the token are needed to fetch payments.
     */
    suspend fun fetchPayments(orderId: String?, token: String?): Result<PaymentsData>
}

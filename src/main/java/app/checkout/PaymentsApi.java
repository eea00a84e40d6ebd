package app.checkout;

import ru.torrodex.mobileapp.domain.models.payments.PaymentsData;

public interface PaymentsApi {
    /**
     * Both the order id and the token are needed to fetch payments.
     */
    Object fetchPayments(String orderId, String token,
                         zb.d_2<? super vb.i_2<PaymentsData>> continuation);
}

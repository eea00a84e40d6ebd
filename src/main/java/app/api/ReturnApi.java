package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.returns.Return;
import ru.torrodex.mobileapp.domain.models.returns.ReturnRequest;
import vb.i_2;
import zb.d_2;

public interface ReturnApi {
    /**
     * Returns are listed per order id.
     */
    Object getReturns(String orderId, d_2<? super i_2<? extends List<Return>>> _completion);

    /**
     * Completes with a String, not the created Return.
     */
    Object createReturn(ReturnRequest request, d_2<? super i_2<String>> _completion);
}

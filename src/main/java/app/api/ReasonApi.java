package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.order.CancellationReason;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;
import vb.i_2;
import zb.d_2;

public interface ReasonApi {
    /**
     * Takes no order id, so the same reasons come back for every order.
     */
    Object getCancellationReasons(d_2<? super i_2<? extends List<CancellationReason>>> _completion);

    /**
     * Return reasons are likewise fetched without an order id.
     */
    Object getReturnReasons(d_2<? super i_2<? extends List<ReturnReason>>> _completion);
}

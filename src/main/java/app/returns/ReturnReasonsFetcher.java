package app.returns;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;

import vb.i_2;
import zb.d_2;

/**
 * Interface that provides the ability to retrieve return reasons.
 */
public interface ReturnReasonsFetcher {
    Object fetchReturnReasons(d_2<? super i_2<? extends List<ReturnReason>>> continuation);
}

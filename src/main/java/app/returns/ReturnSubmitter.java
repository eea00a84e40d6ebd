package app.returns;

import ru.torrodex.mobileapp.domain.models.returns.ReturnRequest;

import vb.i_2;
import zb.d_2;

/**
 * Interface that provides the ability to submit a return request.
 */
public interface ReturnSubmitter {
    /**
     * The String result is typed as an i_2 on the d_2 argument; the declared Object return carries
     * no element type.
     */
    Object submitReturn(ReturnRequest returnRequest, d_2<? super i_2<String>> continuation);
}

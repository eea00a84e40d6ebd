package app.returns;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.returns.Return;

import vb.i_2;
import zb.d_2;

/**
 * Interface that provides the ability to retrieve the return list.
 */
public interface ReturnsFetcher {
    /**
     * The list of returns is typed as an i_2 on the d_2 argument; the String argument is passed
     * through as given.
     */
    Object fetchReturns(String str, d_2<? super i_2<? extends List<Return>>> continuation);
}

package delivery;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.delivery.PickPoint;

import vb.i_2;

import zb.d_2;

/**
 * Loads pick points for the given string; the list is delivered through the continuation
 * parameter.
 */
public interface PickPointSource {
    Object loadPickPoints(String str, d_2<? super i_2<? extends List<PickPoint>>> continuation);
}

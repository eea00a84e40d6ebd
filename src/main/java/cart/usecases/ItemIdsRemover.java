package cart.usecases;

import java.util.List;

public interface ItemIdsRemover {
    /**
     * Takes a list of int ids, so several items go in one call.
     */
    Object removeItems(List<Integer> itemIds, zb.d_2<? super ye.d_2<vb.i_2<Boolean>>> continuation);
}

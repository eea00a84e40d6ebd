package cart.usecases;

public interface ItemRemover {
    /**
     * Removes one item by int id; ItemIdsRemover handles lists.
     */
    Object removeItem(int itemId, zb.d_2<? super ye.d_2<vb.i_2<Boolean>>> continuation);
}

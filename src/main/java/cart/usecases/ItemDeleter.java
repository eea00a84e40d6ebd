package cart.usecases;

public interface ItemDeleter {
    /**
     * itemId is a String here, unlike the int ids in QuantityUpdater.
     */
    Object deleteItem(String itemId, zb.d_2<? super ye.d_2<vb.i_2<vb.o_2>>> continuation);
}

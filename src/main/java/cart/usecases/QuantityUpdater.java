package cart.usecases;

public interface QuantityUpdater {
    /**
     * itemId is an int here, unlike ItemDeleter's String id.
     */
    Object updateQuantity(int itemId, int quantity, zb.d_2<? super ye.d_2<vb.i_2<Boolean>>> continuation);
}

package cart.usecases;

public interface QuantityChecker {
    /**
     * Same int itemId and quantity pair as QuantityUpdater takes.
     */
    Object checkQuantity(int itemId, int quantity, zb.d_2<? super ye.d_2<vb.i_2<Boolean>>> continuation);
}

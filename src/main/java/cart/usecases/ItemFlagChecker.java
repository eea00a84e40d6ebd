package cart.usecases;

public interface ItemFlagChecker {
    /**
     * sku and itemFlag are both passed; ItemFlagSetter takes the same pair.
     */
    Object checkItemFlag(String sku, int itemFlag, zb.d_2<? super ye.d_2<vb.i_2<Boolean>>> continuation);
}

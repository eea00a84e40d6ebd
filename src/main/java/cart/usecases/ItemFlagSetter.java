package cart.usecases;

public interface ItemFlagSetter {
    /**
     * Same sku and itemFlag pair as ItemFlagChecker takes.
     */
    Object setItemFlag(String sku, int itemFlag, zb.d_2<? super ye.d_2<vb.i_2<Boolean>>> continuation);
}

package cart.usecases;

public interface ItemValidator {
    /**
     * Takes a String item id, like ItemDeleter.
     */
    Object validateItem(String itemId, zb.d_2<? super ye.d_2<vb.i_2<Boolean>>> continuation);
}

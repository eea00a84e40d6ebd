package cart.usecases;

import java.util.List;

public interface PairNameListLoader {
    /**
     * Takes two language codes in one call, unlike NameListLoader.
     */
    Object fetchNamesForPair(String langCode1, String langCode2, zb.d_2<? super ye.d_2<? extends List<String>>> continuation);
}

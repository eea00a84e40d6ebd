package cart.usecases;

import java.util.List;

public interface PairCodeListLoader {
    /**
     * Same two-code input as PairNameListLoader, but it fetches codes.
     */
    Object fetchCodesForPair(String langCode1, String langCode2, zb.d_2<? super ye.d_2<? extends List<String>>> continuation);
}

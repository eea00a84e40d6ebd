package cart.usecases;

import java.util.List;

public interface NameListLoader {
    /**
     * langCode selects the language whose names are fetched.
     */
    Object fetchNames(String langCode, zb.d_2<? super ye.d_2<? extends List<String>>> continuation);
}

package app.api;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.data.dto.products.suggestions.SearchSuggestionResultData;
import zb.d_2;

public interface SearchSuggestionApi {
    /**
     * Completes with DataEvent values through ye.d_2, not i_2 like the other APIs.
     */
    Object searchSuggestions(String query, d_2<? super ye.d_2<DataEvent<SearchSuggestionResultData>>> completion);
}

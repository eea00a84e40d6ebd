package app.api;

import java.util.List;

import vb.i_2;
import vb.o_2;
import zb.d_2;

public interface SearchHistoryApi {
    /**
     * The read calls complete with a bare List of strings, not wrapped in i_2 like
     * clearSearchHistory.
     */
    Object getSuggestedTerms(String query, d_2<? super List<String>> _completion);

    Object getSearchHistory(String userId, String type, d_2<? super List<String>> _completion);

    Object getRecentSearches(String userId, String type, d_2<? super List<String>> _completion);

    Object clearSearchHistory(String type, d_2<? super i_2<o_2>> _completion);
}

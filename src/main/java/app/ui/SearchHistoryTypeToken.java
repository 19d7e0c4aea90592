package app.ui;

import java.util.List;

/**
 * Captures List<String> as its type argument. The fragment argument is unused.
 */
public class SearchHistoryTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {

    public SearchHistoryTypeToken(SearchFragment fragment2) {
    }
}

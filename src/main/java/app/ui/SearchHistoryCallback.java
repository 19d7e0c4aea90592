/*
 * Implements SearchAdapter's history callback and keeps only the SearchFragment it belongs to; it
 * declares no methods of its own.
 */
package app.ui;

import app.adapter.SearchAdapter;

public class SearchHistoryCallback implements SearchAdapter.SearchListener {
    public final SearchFragment fragment;

    public SearchHistoryCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

}

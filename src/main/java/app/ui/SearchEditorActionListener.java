/*
 * Runs a search when the keyboard's action key is pressed in SearchFragment's input. Blank input
 * just closes the fragment. Otherwise the text becomes a Google search address, unless it already
 * is a Google address, and loads in the browser's shared WebView. The address is then appended to
 * the fragment's history, the history is saved as JSON and the fragment closes.
 */
package app.ui;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bridetix.safegard.Util.Prefrancemanager;

import app.handlers.Utils;
import app.ui2.BrowserActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;
    public final InputMethodManager inputMethodManager;

    public SearchEditorActionListener(SearchFragment fragment, InputMethodManager inputMethodManager) {
        this.fragment = fragment;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The blank check comes before the actionId check, so blank input closes the fragment for
        // any action.
        if (Utils.getTrimmedLength(fragment.searchInput) <= 0) {
            inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
            this.fragment.getFragmentManager().popBackStack();
            return false;
        } else if (actionId != 6 && actionId != 5) {
            // only the "done" and "next" actions start a search
            return false;
        } else {
            // Plain text is searched on Google, a Google address is opened as it is
            if (!fragment.searchInput.getText().toString().trim().startsWith("https://www.google.com/")) {
                // Uri.encode percent-encodes the query, so "cats & dogs" becomes
                // q=cats%20%26%20dogs.
                BrowserActivity.webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(fragment.searchInput.getText().toString().trim()));
                fragment.history.add("https://www.google.com/search?q=" + Uri.encode(fragment.searchInput.getText().toString().trim()));
                // The whole list is serialized each time, and a repeated search is appended again
                // as a duplicate.
                Prefrancemanager.setHistory(new com.google.gson.Gson().toJson(fragment.history));
            } else {
                BrowserActivity.webView.loadUrl(fragment.searchInput.getText().toString().trim());
                fragment.history.add(fragment.searchInput.getText().toString().trim());
                Prefrancemanager.setHistory(new com.google.gson.Gson().toJson(fragment.history));
            }
            inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
            fragment.getFragmentManager().popBackStack();
            // Returning false lets the editor still run its default handling for the action.
            return false;
        }
    }
}

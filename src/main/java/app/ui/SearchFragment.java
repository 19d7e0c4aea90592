/*
 * Shows the search input with the saved search history below it and wires the buttons that cancel,
 * clear the text or clear the history. onCreateView reads the history JSON from
 * Prefrancemanager.preferences, parses it into the history list, binds the views, fills the input
 * with initialQuery and opens the keyboard. SearchEditorActionListener handles submitted searches
 * and appends to the same history list. onClick handles the three buttons.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;
import com.bridetix.safegard.Util.Prefrancemanager;

import app.adapter.SearchAdapter;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class SearchFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    public RecyclerView historyRecycler;
    public LinearLayout emptyView;
    public EditText searchInput;
    public ArrayList<String> history = new ArrayList<>();
    public ImageView clearButton;
    public TextView cancelButton;
    public TextView clearHistoryButton;
    public SearchAdapter adapter;
    public View rootView;
    public String initialQuery;

    /**
     * The empty constructor lets the system recreate the fragment; initialQuery is then null.
     */
    public SearchFragment() {
    }

    public SearchFragment(String initialQuery) {
        this.initialQuery = initialQuery;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        this.history.clear();
        Gson gson = new Gson();
        // With no saved value the default is the empty string, for which Gson returns null, so
        // list stays null and history stays empty.
        String json = Prefrancemanager.preferences.getString("history", "");
        // The TypeToken subclass carries List<String>, so Gson builds String elements rather than
        // generic maps.
        Type type = new SearchHistoryTypeToken().getType();
        Object parsed = null;
        if (json != null) {
            parsed = gson.fromJson(json, type);
        }
        List list = (List) parsed;
        if (list != null) {
            this.history.addAll(list);
        }
        this.searchInput = (EditText) this.rootView.findViewById(R.id.search);
        this.clearButton = (ImageView) this.rootView.findViewById(R.id.clear_search);
        this.cancelButton = (TextView) this.rootView.findViewById(R.id.cancel_search);
        this.clearHistoryButton = (TextView) this.rootView.findViewById(R.id.clear_search_history);
        this.historyRecycler = (RecyclerView) this.rootView.findViewById(R.id.search_history);
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.no_search);
        // No adapter is created for an empty history, which is why onClick checks adapter for
        // null.
        if (history.size() > 0) {
            this.historyRecycler.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            adapter = new SearchAdapter(getActivity(), history, new SearchHistoryCallback(this));
            this.historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            this.historyRecycler.setAdapter(adapter);
        } else {
            this.historyRecycler.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        // setText with null shows empty text; the selection then puts the cursor after any
        // prefilled query.
        this.searchInput.setText(initialQuery);
        EditText editText = this.searchInput;
        editText.setSelection(editText.getText().length());
        this.searchInput.requestFocus();
        // The keyboard is shown for the focused input, and the same manager is handed to the
        // listener so it can hide the keyboard later.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(2, 1);
        this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, inputMethodManager));
        this.clearButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.clearHistoryButton.setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search:
                getFragmentManager().popBackStack();
                return;
            case R.id.clear_search:
                this.searchInput.setText("");
                return;
            case R.id.clear_search_history:
                // Cleared in place, so it is the same list that was passed to the adapter, then
                // saved as the JSON text [].
                this.history.clear();
                Prefrancemanager.setHistory(new Gson().toJson(this.history));
                RecyclerView.Adapter historyAdapter = this.adapter;
                if (historyAdapter != null) {
                    // tell the list that its data changed
                    historyAdapter.notifyDataSetChanged();
                }
                return;
            default:
                return;
        }
    }
}

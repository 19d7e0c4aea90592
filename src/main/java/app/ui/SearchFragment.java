package app.ui;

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

import r8.n_2;
import r8.u_2;

/**
 * Search screen with a text input, the saved search history list, and buttons to clear the input,
 * cancel, and clear the history.
 */
public class SearchFragment extends androidx.fragment.app.k_2 implements View.OnClickListener {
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

    public SearchFragment() {
    }

    /**
     * initialQuery fills the input when the view is created. With the no-argument constructor it
     * stays null, and setText then shows empty text.
     */
    public SearchFragment(String initialQuery2) {
        this.initialQuery = initialQuery2;
    }

    @Override
    public View Y(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        this.history.clear();
        r8.h_2 gson = new r8.h_2();
        // History is saved as a JSON list of strings under "history". An empty string means
        // nothing is saved yet.
        String json = Prefrancemanager.preferences.getString("history", "");
        Type type = new SearchHistoryTypeToken(this).b;
        Object parsed = null;
        if (json != null) {
            y8.a_2 jsonReader = new y8.a_2(new StringReader(json));
            jsonReader.b_4 = false;
            jsonReader.b_4 = true;
            // isEmpty turns false only after the first token is peeked. An EOF before that leaves
            // history empty, and an EOF after it is rethrown.
            boolean isEmpty = true;
            try {
                jsonReader.D();
                isEmpty = false;
                parsed = gson.b(new x8.a_2<>(type)).a(jsonReader);
            } catch (EOFException e) {
                // an empty document leaves the history empty
                if (!isEmpty) {
                    throw new u_2(e);
                }
            } catch (IllegalStateException e) {
                throw new u_2(e);
            } catch (IOException e) {
                throw new u_2(e);
            } catch (AssertionError e) {
                // Every other failure is rethrown, so corrupt saved history makes view creation
                // throw.
                AssertionError error = new AssertionError("AssertionError (GSON 2.9.0): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                jsonReader.b_4 = false;
            }
            // Once a value has been read, any token after it other than the end of the document
            // (10) is rejected.
            if (parsed != null) {
                try {
                    if (jsonReader.D() != 10) {
                        throw new n_2("JSON document was not fully consumed.");
                    }
                } catch (y8.c_2 e) {
                    throw new u_2(e);
                } catch (IOException e) {
                    throw new n_2(e);
                }
            }
        }
        // parsed stays null when the document is empty, so history stays empty.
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
        // The adapter is created only if history was non-empty at this point, which is why onClick
        // checks it for null.
        if (history.size() > 0) {
            this.historyRecycler.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            adapter = new SearchAdapter(h(), history, new SearchHistoryCallback(this));
            this.historyRecycler.setLayoutManager(new LinearLayoutManager(h(), RecyclerView.VERTICAL, false));
            this.historyRecycler.setAdapter(adapter);
        } else {
            this.historyRecycler.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.searchInput.setText(initialQuery);
        EditText editText = this.searchInput;
        // Puts the cursor after the prefilled text.
        editText.setSelection(editText.getText().length());
        this.searchInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) h().getSystemService("input_method");
        // 2 and 1 are InputMethodManager.SHOW_FORCED and HIDE_IMPLICIT_ONLY, so the keyboard opens
        // together with the screen.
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
                s.W();
                return;
            case R.id.clear_search:
                this.searchInput.setText("");
                return;
            case R.id.clear_search_history:
                // The list in memory and the saved JSON are emptied together.
                this.history.clear();
                Prefrancemanager.setHistory(new r8.h_2().e(this.history));
                // With no adapter, because history was empty at creation, there is nothing to
                // redraw.
                RecyclerView.e_2 historyAdapter = this.adapter;
                if (historyAdapter != null) {
                    // tell the list that its data changed
                    historyAdapter.a.b();
                }
                return;
            default:
                return;
        }
    }
}

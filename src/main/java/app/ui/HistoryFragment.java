/*
 * Lists browsing history grouped under headers, with a toolbar that offers back navigation and a
 * clear button. onCreateView binds the views, hands the clear button to ClearHistoryClickListener
 * and then calls refreshHistory, which that listener also calls after deleting. refreshHistory
 * reloads entries from the DatabaseHelper and reverses them. It then collects the distinct group
 * values and flattens them into one mixed list of headers and entries for HistoryAdapter. With no
 * entries it hides the list and the clear button and shows the empty panel instead.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import app.ui2.BrowserActivity;
import base.BaseActivity;

import app.adapter.HistoryAdapter;
import database.DatabaseHelper;
import app.model.HistoryItem;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryFragment extends androidx.fragment.app.Fragment {
    public DatabaseHelper historyStore;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ArrayList<HistoryItem> history = new ArrayList<>();
    public Toolbar toolbar;
    public ImageView clearButton;
    public View rootView;
    /** The browser that opened this history; a tapped row closes the history through it. */
    public BrowserActivity host;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        this.rootView = inflate;
        this.historyStore = new DatabaseHelper(getActivity());
        this.toolbar = (Toolbar) this.rootView.findViewById(R.id.toolbar_history);
        this.toolbar.setTitle("History");
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        toolbar.setNavigationOnClickListener(new HistoryBackClickListener(this));
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_history);
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.no_history);
        this.clearButton = (ImageView) this.toolbar.findViewById(R.id.clear_history);
        this.clearButton.setOnClickListener(new ClearHistoryClickListener(this));
        // refreshHistory uses clearButton, recyclerView and emptyView, so it must run only after
        // they are found above.
        refreshHistory();
        return this.rootView;
    }

    public void refreshHistory() {
        // Emptied before reloading so that repeated refreshes do not stack copies of the same
        // rows.
        this.history.clear();
        this.history.addAll(this.historyStore.getHistory());
        if (this.history.size() > 0) {
            this.clearButton.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            // Reversing the store's order before grouping decides both which group comes first and
            // the order of entries within each group.
            Collections.reverse(this.history);
            // Distinct groups, in order of first appearance
            ArrayList groups = new ArrayList();
            groups.clear();
            for (int i = 0; i < this.history.size(); i++) {
                // contains compares with equals, so each group value is added once however many
                // entries share it.
                if (!groups.contains(this.history.get(i).group)) {
                    groups.add(this.history.get(i).group);
                }
            }
            // Each group followed by its entries
            ArrayList rows = new ArrayList();
            rows.clear();
            for (int g = 0; g < groups.size(); g++) {
                rows.add(groups.get(g));
                // The result mixes String headers with HistoryItem entries. For example, (A,1),
                // (B,2), (A,3) becomes A, 1, 3, B, 2. This costs groups times entries.
                for (int j = 0; j < this.history.size(); j++) {
                    // Each header is a group value cast to String, so group values must be
                    // Strings.
                    if (((String) groups.get(g)).equals(this.history.get(j).group)) {
                        rows.add(this.history.get(j));
                    }
                }
            }
            // The adapter gets the activity as a BaseActivity, the mixed rows and this fragment;
            // the listener passed here adds no methods.
            HistoryAdapter adapter = new HistoryAdapter((BaseActivity) getActivity(), rows, this, new HistoryAdapter.HistoryListener() {

            });
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            this.recyclerView.setAdapter(adapter);
            return;
        }
        // The clear button is hidden too, which leaves nothing to tap when there is no history.
        this.clearButton.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }
}

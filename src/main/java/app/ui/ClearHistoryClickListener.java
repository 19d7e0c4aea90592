/*
 * Deletes every stored history entry when the clear button is tapped, then has HistoryFragment
 * rebuild its screen.
 */
package app.ui;

import android.view.View;

public class ClearHistoryClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public ClearHistoryClickListener(HistoryFragment historyFragment) {
        this.fragment=historyFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.history.clear();
        // Reloading first takes the ids from the store's current rows rather than from the list on
        // screen.
        this.fragment.history.addAll(this.fragment.historyStore.getHistory());
        for (int i= 0;i<this.fragment.history.size();i++){
            this.fragment.historyStore.deleteHistory(this.fragment.history.get(i).id);
        }
        fragment.refreshHistory();
    }
}

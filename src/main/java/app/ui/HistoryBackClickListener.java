/*
 * Handles the history toolbar's back arrow by popping the fragment back stack, which closes
 * HistoryFragment and returns to the previous screen.
 */
package app.ui;

import android.view.View;

public class HistoryBackClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public HistoryBackClickListener(HistoryFragment historyFragment) {
        this.fragment=historyFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getFragmentManager().popBackStack();
    }
}

package app.ui2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

public class TabRestoreClickListener implements View.OnClickListener {
    public final BrowserActivity holder;
    public final Tab[] tabs;
    public final int index;
    public final Snackbar snackbar;

    /**
     * tabs holds the tabs to bring back, and index is passed only to z9.o_2.
     */
    public TabRestoreClickListener(BrowserActivity holder, final Snackbar snackbar, Tab[] tabs, int index) {
        this.holder = holder;
        this.snackbar = snackbar;
        this.tabs = tabs;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        snackbar.setAction(null, null);
        // When w() is true, all tabs are restored together at index. Otherwise only a one-tab
        // array is re-added at position 0, and longer arrays do nothing.
        if (this.holder.tabSwitcher.isSwitcherShown()) {
            final TabSwitcher tabSwitcher = this.holder.tabSwitcher;
            final Tab[] tabs = this.tabs;
            tabSwitcher.addAllTabs(tabs, this.index);
        } else if (this.tabs.length == 1) {
            final TabSwitcher tabSwitcher2 = this.holder.tabSwitcher;
            final Tab tab = this.tabs[0];
            tabSwitcher2.addTab(tab, 0, BrowserActivity.createTabAnimation(holder));
        }
    }
}

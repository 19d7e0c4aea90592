package app.ui2;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import de.mrapp.android.tabswitcher.Tab;

public class TabRestoreClickListener implements View.OnClickListener {
    public final BrowserActivity holder;
    public final Tab[] tabs;
    public final int index;
    public final Snackbar snackbar;

    /**
     * tabs holds the tabs to bring back, and index is used only when all of them are restored.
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
        // While the switcher is shown, all tabs are restored together at index. Otherwise only a one-tab
        // array is re-added at position 0, and longer arrays do nothing.
        if (this.holder.tabSwitcher.isSwitcherShown()) {
            this.holder.tabSwitcher.addAllTabs(this.tabs, this.index);
        } else if (this.tabs.length == 1) {
            this.holder.tabSwitcher.addTab(this.tabs[0], 0, BrowserActivity.createTabAnimation(holder));
        }
    }
}

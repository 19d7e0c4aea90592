/*
 * Opens a new tab. It returns the screen to the home layout, hides the web view and its URL, tools
 * and bookmark controls, and clears the shared web view's history and cache. It then inserts a tab
 * from the activity at the front of the switcher. The animation depends on whether the tab
 * switcher is currently shown.
 */
package app.ui2;

import android.view.View;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

public class NewTabClickListener implements View.OnClickListener {
    public final BrowserActivity.Host owner;
    public final TabSwitcher tabSwitcher;

    public NewTabClickListener(BrowserActivity.Host owner, TabSwitcher tabSwitcher) {
        this.owner = owner;
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public void onClick(View v) {
        owner.activity.homeLayout.setVisibility(View.VISIBLE);
        BrowserActivity.webView.setVisibility(View.GONE);
        BrowserActivity.urlView.setVisibility(View.GONE);
        BrowserActivity.toolsLayout.setVisibility(View.GONE);
        BrowserActivity.bookmarkIcon.setVisibility(View.GONE);
        BrowserActivity.webView.clearHistory();
        BrowserActivity.webView.clearCache(true);
        BrowserActivity.webView.clearView();
        // The tab count before insertion is passed to createTab; for example, with three tabs open
        // it receives 3.
        Tab newTab = owner.activity.createTab(tabSwitcher.getCount());
        if (tabSwitcher.isSwitcherShown()) {
            // Index 0 places the new tab first in either case; only the animation differs.
            tabSwitcher.addTab(newTab, 0, BrowserActivity.openAnimation(owner.activity));
        } else {
            tabSwitcher.addTab(newTab, 0, BrowserActivity.closeAnimation(owner.activity));
        }
    }
}

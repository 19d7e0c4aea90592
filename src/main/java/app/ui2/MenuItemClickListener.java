package app.ui2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.bridetix.safegard.R;

import de.mrapp.android.tabswitcher.TabSwitcher;

public class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final BrowserActivity holder;

    public MenuItemClickListener(BrowserActivity holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.add_tab_menu_item) {
            int count = this.holder.tabSwitcher.getCount();
            TabSwitcher tabSwitcher = this.holder.tabSwitcher;
            z9.l_2 tab = this.holder.createTab(count);
            // New tabs go to index 0. The switcher animation is used when w() is true, otherwise
            // the tab animation.
            if (this.holder.tabSwitcher.w()) {
                tabSwitcher.p(tab, 0, BrowserActivity.createSwitcherAnimation(holder));
                return true;
            }
            tabSwitcher.p(tab, 0, BrowserActivity.createTabAnimation(holder));
            return true;
        } else if (id == R.id.clear_tabs_menu_item) {
            this.holder.tabSwitcher.q(new z9.q_2(this.holder.tabSwitcher));
            return true;
        } else if (id != R.id.remove_tab_menu_item) {
            return false;
        } else {
            z9.l_2 selectedTab = this.holder.tabSwitcher.getSelectedTab();
            // With no selected tab, removal does nothing, but the item still counts as handled.
            if (selectedTab != null) {
                this.holder.tabSwitcher.q(new z9.p_2(this.holder.tabSwitcher, selectedTab));
            }
            return true;
        }
    }
}

package app.ui2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.bridetix.safegard.R;

import de.mrapp.android.tabswitcher.Tab;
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
            Tab tab = this.holder.createTab(count);
            // New tabs go to index 0. The switcher animation is used while the switcher is shown, otherwise
            // the tab animation.
            if (this.holder.tabSwitcher.isSwitcherShown()) {
                tabSwitcher.addTab(tab, 0, BrowserActivity.createSwitcherAnimation(holder));
                return true;
            }
            tabSwitcher.addTab(tab, 0, BrowserActivity.createTabAnimation(holder));
            return true;
        } else if (id == R.id.clear_tabs_menu_item) {
            this.holder.tabSwitcher.clear();
            return true;
        } else if (id != R.id.remove_tab_menu_item) {
            return false;
        } else {
            Tab selectedTab = this.holder.tabSwitcher.getSelectedTab();
            // With no selected tab, removal does nothing, but the item still counts as handled.
            if (selectedTab != null) {
                this.holder.tabSwitcher.removeTab(selectedTab);
            }
            return true;
        }
    }
}

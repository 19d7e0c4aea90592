package app.ui2;

import de.mrapp.android.tabswitcher.AddTabButtonListener;
import de.mrapp.android.tabswitcher.TabSwitcher;

/**
 * Keeps only a reference to the activity and declares no methods of its own.
 */
public class SwitcherHolder implements AddTabButtonListener {
    public final BrowserActivity holder;

    public SwitcherHolder(BrowserActivity holder) {
        this.holder = holder;
    }

    /** The switcher's add button: a new tab in front. */
    @Override
    public void onAddTab(TabSwitcher tabSwitcher) {
        tabSwitcher.addTab(holder.createTab(tabSwitcher.getCount()), 0);
    }
}

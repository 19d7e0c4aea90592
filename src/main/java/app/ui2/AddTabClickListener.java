package app.ui2;

import android.view.View;

public class AddTabClickListener implements View.OnClickListener {
    public final BrowserActivity holder;

    public AddTabClickListener(BrowserActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int count = this.holder.tabSwitcher.getCount();
        this.holder.tabSwitcher.addTab(this.holder.createTab(count), 0, BrowserActivity.createSwitcherAnimation(this.holder));
    }
}

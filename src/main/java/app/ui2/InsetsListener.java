package app.ui2;

import android.graphics.RectF;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bridetix.safegard.R;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import de.mrapp.android.tabswitcher.Layout;
import de.mrapp.android.tabswitcher.PullDownGesture;
import de.mrapp.android.tabswitcher.SwipeGesture;
import de.mrapp.android.util.DisplayUtil;
import de.mrapp.android.util.ThemeUtil;

public class InsetsListener implements OnApplyWindowInsetsListener {
    public final BrowserActivity holder;

    public InsetsListener(BrowserActivity holder) {
        this.holder = holder;
    }

    /**
     * Pads the tab switcher by the window insets and rebuilds its top bounds below the top inset.
     * Returns the same insets object it received.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int left = insets.getSystemWindowInsetLeft();
        int top = insets.getSystemWindowInsetTop();
        int right = insets.getSystemWindowInsetRight();
        int bottom = insets.getSystemWindowInsetBottom();
        this.holder.tabSwitcher.setPadding(left, top, right, bottom);

        float topSpace = top;

        // In tablet layout the tab container sits under the top inset, so its height is added to
        // the top offset.
        if (this.holder.tabSwitcher.getLayout() == Layout.TABLET) {
            topSpace += holder.getResources().getDimensionPixelSize(R.dimen.tablet_tab_container_height);
        }

        float firstSpacing = left;
        // The right edge is the display width less the right inset, e.g. 1080 - 48 = 1032.
        float secondSpacing = DisplayUtil.getDisplayWidth(holder.getActivity()) - right;
        FragmentActivity activity = holder.getActivity();
        // The touchable strip is as tall as the action bar.
        int spinnerHeight = ThemeUtil.getDimensionPixelSize(activity, -1, com.karumi.dexter.R.attr.actionBarSize);
        RectF topBounds = new RectF(firstSpacing, topSpace, secondSpacing, topSpace + spinnerHeight);
        this.holder.tabSwitcher.addDragGesture(new SwipeGesture.Builder().setTouchableArea(topBounds).create());

        this.holder.tabSwitcher.addDragGesture(new PullDownGesture.Builder().setTouchableArea(topBounds).create());

        return insets;
    }
}

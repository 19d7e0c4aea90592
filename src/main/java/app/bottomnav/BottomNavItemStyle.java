package app.bottomnav;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;
import com.karumi.dexter.R;

/**
 * Supplies the bottom-navigation item layout and default margin resources to the
 * NavigationBarItemView base.
 */
public class BottomNavItemStyle extends NavigationBarItemView {

    public BottomNavItemStyle(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}

package app.bottomnav;

import android.content.Context;

import com.karumi.dexter.R;

/**
 * Supplies the bottom-navigation item layout and default margin resources to the c7.a_2 base.
 */
public class BottomNavItemStyle extends c7.a_2 {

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

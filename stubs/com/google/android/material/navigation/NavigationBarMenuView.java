package com.google.android.material.navigation;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stand-in for material >= 1.4 NavigationBarMenuView (absent from material 1.1.0). */
public abstract class NavigationBarMenuView extends android.view.ViewGroup {
    public MenuBuilder menu;

    public NavigationBarMenuView(android.content.Context context) {
        super(context);
    }

    public MenuBuilder getMenu() { return menu; }
    /**
     * These give fixed results here, while material returns its tracked mode and position and
     * works out shifting from them.
     */
    public int getLabelVisibilityMode() { return -1; }
    public int getSelectedItemPosition() { return 0; }
    public boolean isShifting(int labelVisibilityMode, int childCount) { return false; }
    public abstract NavigationBarItemView createNavigationBarItemView(android.content.Context context);
}

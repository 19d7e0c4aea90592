package c7;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stand-in for material >= 1.4 NavigationBarMenuView (absent from material 1.1.0). */
public abstract class d_2 extends android.view.ViewGroup {
    public MenuBuilder menu;

    public d_2(android.content.Context context) {
        super(context);
    }

    public MenuBuilder getMenu() { return menu; }
    public int getLabelVisibilityMode() { return -1; }
    public int getSelectedItemPosition() { return 0; }
    public boolean f(int labelVisibilityMode, int childCount) { return false; }
    public abstract a_2 e(android.content.Context context);
}

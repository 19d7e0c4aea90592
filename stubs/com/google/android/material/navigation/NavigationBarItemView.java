package com.google.android.material.navigation;

/** Stand-in for material >= 1.4 NavigationBarItemView (absent from material 1.1.0). */
public abstract class NavigationBarItemView extends android.widget.FrameLayout {
    public NavigationBarItemView(android.content.Context context) {
        super(context);
    }

    /**
     * Returns 0 here, while material returns its default item margin dimension resource.
     */
    public int getItemDefaultMarginResId() {
        return 0;
    }

    public abstract int getItemLayoutResId();
}

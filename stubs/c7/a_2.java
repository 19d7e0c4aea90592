package c7;

/** Stand-in for material >= 1.4 NavigationBarItemView (absent from material 1.1.0). */
public abstract class a_2 extends android.widget.FrameLayout {
    public a_2(android.content.Context context) {
        super(context);
    }

    public int getItemDefaultMarginResId() {
        return 0;
    }

    public abstract int getItemLayoutResId();
}

package app.ui2;

/**
 * Keeps only a reference to the activity and declares no methods of its own.
 */
public class SwitcherHolder implements z9.a_2 {
    public final BrowserActivity holder;

    public SwitcherHolder(BrowserActivity holder) {
        this.holder = holder;
    }
}

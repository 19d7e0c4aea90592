/*
 * Reports the end of a dismiss animation to its bar by calling onViewHidden with the event code
 * given at construction.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;



public class DismissAnimationListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int event;

    public DismissAnimationListener(BaseTransientBottomBar bar, int event) {
        this.bar = bar;
        this.event = event;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.onViewHidden(event);
    }
}

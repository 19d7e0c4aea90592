/*
 * Calls the bar's onViewShown when an animation ends, without the content fades that
 * ShowAnimationListener adds at the start.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;



public class ShownAnimationListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public ShownAnimationListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.onViewShown();
    }
}

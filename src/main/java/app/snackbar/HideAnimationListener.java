/*
 * Drives a bar's hide animation. When it starts, the message and any visible action fade out
 * alongside it, and when it ends the bar's onViewHidden receives the stored event.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;


import com.google.android.material.snackbar.SnackbarContentLayout;

/** Listener for hide animations. */
public class HideAnimationListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int event;

    public HideAnimationListener(BaseTransientBottomBar bar, int event) {
        this.bar = bar;
        this.event = event;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Fade the message and, if shown, the action out
        SnackbarContentLayout content = (SnackbarContentLayout) bar.contentViewCallback;
        // contentViewCallback must be a SnackbarContentLayout, or the cast above throws; alpha is
        // reset to 1 so the fade starts from fully shown.
        content.getMessageView().setAlpha(1.0F);
        content.getMessageView().animate().alpha(0.0F).setDuration(180).setStartDelay(0).start();
        if (content.getActionView().getVisibility() == View.VISIBLE) {
            content.getActionView().setAlpha(1.0F);
            content.getActionView().animate().alpha(0.0F).setDuration(180).setStartDelay(0).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.onViewHidden(event);
    }
}

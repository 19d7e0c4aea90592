/*
 * Drives a bar's show animation. As it starts, the message and any visible action fade in, and
 * when it ends the bar's onViewShown is called.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;


import com.google.android.material.snackbar.SnackbarContentLayout;

public class ShowAnimationListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public ShowAnimationListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Fade the message and, if shown, the action in
        SnackbarContentLayout content = (SnackbarContentLayout) bar.contentViewCallback;
        content.getMessageView().setAlpha(0.0F);
        // The fade starts 70 ms after the bar and lasts 180 ms, so it ends 250 ms into the show
        // animation; alpha is zeroed first so the text begins invisible.
        content.getMessageView().animate().alpha(1.0F).setDuration(180).setStartDelay(70).start();
        if (content.getActionView().getVisibility() == View.VISIBLE) {
            content.getActionView().setAlpha(0.0F);
            content.getActionView().animate().alpha(1.0F).setDuration(180).setStartDelay(70).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.onViewShown();
    }
}
